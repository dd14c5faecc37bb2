/*
 * Shows a web page whose URL, title, request method and body come from Intent extras. onCreate
 * runs initView, initData and setListener in that order, so the WebView is set up before initData
 * starts the load. loadRequestUrl posts the body when the method is "POST" and otherwise does a
 * plain GET. The back key steps back through the page history before leaving the screen.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.network_common.constant.NetworkConstant;

import org.apache.http.util.EncodingUtils;

/**
 * 可以传GET和POST方式传递参数给URL地址，URL地址加载H5响应
 */
public class PostGetReqWebViewActivity extends BaseWebPage {

    private WebView webView = null;

    private String requestMethod;//url地址请求方式是post还是get
    private String requestParam;//url地址请求的参数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popfurnitureinstall_webview);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.popfurnitureinstall_webview_content);
        setupWebView(webView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        // The bar title is replaced only when this extra is non-empty.
        String toolbarTitle = getIntent().getStringExtra("net_request_title");
        if(!TextUtils.isEmpty(toolbarTitle)){
            setBarTitel(toolbarTitle);
        }
        requestMethod = getIntent().getStringExtra("net_request_method");
        requestParam = getIntent().getStringExtra("net_request_param");
        String htmlUrl = getIntent().getStringExtra("net_request_url");
        // Without net_request_url nothing is loaded and loadRequestUrl, with its dialog, never
        // runs.
        if (!TextUtils.isEmpty(htmlUrl)) {
            loadRequestUrl(htmlUrl);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadRequestUrl(String htmlUrl) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // These two setters exist from API 16; below that the WebView's defaults apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        // The match is exact and case-sensitive, so "post" or null falls to GET. Example: method
        // "POST" with param "a=1&b=2" sends those 7 bytes as a UTF-8 body; an empty or null param
        // sends an empty body.
        if("POST".equals(requestMethod)){//POST
            if(!TextUtils.isEmpty(requestParam)){
                webView.postUrl(htmlUrl, EncodingUtils.getBytes(requestParam, "UTF-8"));
            }else{
                webView.postUrl(htmlUrl, "".getBytes());
            }
        }else{//默认GET
            // GET ignores requestParam, so any query must already be part of htmlUrl.
            webView.loadUrl(htmlUrl);
        }
        NetworkConstant.getDialog().showDialog(this);
    }
    
    @Override
    public void setListener() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one press steps back once; with no history the
                // false return lets the activity handle back as usual.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Left empty, so a title reported by the page is not applied to the bar here.
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
 
        
    }

    @Override
    public void onHideCustomView() {

    }

}
