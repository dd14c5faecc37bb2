/*
 * Opens a caller-given address inside the login session. It first asks the login SDK for a jump
 * token, then loads the jump page with that token and the encoded target. onCreate runs initView,
 * which configures the WebView, bar and key listener. It then runs initData, which sets the title
 * from the title extra and issues the async token request. Nothing loads until onSuccess returns a
 * non-empty jump address and token; errors and failures leave the page blank.
 */
package com.jd.mrd.jdhelp.largedelivery.function.web.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

public class WarrantyWebActivity extends BaseWebPage {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.largedelivery_activity_steward);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView)findViewById(R.id.webview_content);
        // The comparison is strictly greater, so these file-URL limits apply from API 17 up and
        // are skipped on API 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        setupWebView(webView);
        setBackBtn();
        // setListener is called here rather than in onCreate because it needs webView assigned
        // above.
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setBarTitel(intent.getStringExtra("title"));
        final String url = intent.getStringExtra("url");
        // The request body names the action and target, e.g. {"action":"to","to":"a/b"}.
        JSONObject obj = new JSONObject();
        obj.put("action", "to");
        obj.put("to", url);
        LoginUtils.getLoginHelper(getApplication()).reqJumpToken(obj.toJSONString(), new OnReqJumpTokenCallback() {
            @Override
            public void onError(String arg0) {

            }

            @Override
            public void onFail(FailResult arg0) {

            }

            @Override
            public void onSuccess(String jumpUrl, String token) {
                // If either value is empty there is no usable redirect, so nothing is loaded.
                if(TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(token)){
                    return;
                }
                String encodedUrl = "";
                try {
                    // The target is encoded so its own ? and & stay inside the to parameter, e.g.
                    // a/b?c=1 becomes a%2Fb%3Fc%3D1. If encoding fails, to is left empty.
                    encodedUrl = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                StringBuffer webViewUrl = new StringBuffer();
                // The final address has the form jumpUrl?wjmpkey=token&to=encodedUrl.
                webViewUrl.append(jumpUrl).append("?");
                webViewUrl.append("wjmpkey=").append(token);
                webViewUrl.append("&to=").append(encodedUrl);
                JDLog.debug("webViewUrl======", jumpUrl);
                webView.loadUrl(webViewUrl.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setListener() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Handles only the key-down of back while history exists, consuming it. Otherwise
                // it returns false, so the activity's default back handling closes it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

}
