/*
 * Shows one of two instruction pages, chosen by the int extra data, in a WebView under a titled
 * bar. onCreate picks the page type and title, then runs initView, initData and setListener.
 * initData runs syncCookies before initWebSettings loads the address, so cookie and cache state is
 * settled before the first request. Back leaves the activity directly, whether it comes from the
 * key or from the page's JSUtil.back bridge.
 */
package com.jd.mrd.jdhelp.largedelivery.function.web.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;
import java.util.Map;

public class ProtocolWebActivity extends BaseWebPage{
    private WebView webView;
    private String pageType;
    protected HashMap<String, String> cookieParams = new HashMap<>();
    /**
     * Appended to the instruction base address to choose which page loads.
     */
    private String functionType = "function";
    private String expenseType = "expense";
    /**
     * Main-looper handler that carries JSUtil.back calls from WebView's background thread onto the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.largedelivery_activity_title_web);
        Intent intent = getIntent();
        // Only 1 selects the expense page. A missing extra reads as 0 and, like any other value,
        // gives getInstructionUrl() followed by function.
        int type = intent.getIntExtra("data",0);
        if (type == 1){
            pageType = expenseType;
            setBarTitel("资费介绍");
        }else{
            pageType = functionType;
            setBarTitel("功能介绍");
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(){
        // Password saving and file access are turned off. The file-URL switches exist only from
        // API 16, hence the version check.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(LargedeLiveryConstants.getInstructionUrl() + pageType);
        webView.addJavascriptInterface(new JsBackUtil(),"JSUtil");
        NetworkConstant.getDialog().showDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView)findViewById(R.id.webview_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupWebView(webView);
        syncCookies();
        initWebSettings();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void setListener() {
        // Called from onCreate after initData, so the layout and WebView already exist.
        setBackBtn();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void syncCookies() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing cache and history makes each opening fetch the page afresh.
        webView.clearCache(true);
        webView.clearHistory();
        fillCookieParams();
        for (Map.Entry<String, String> cookieEntry : cookieParams.entrySet()) {
            String key = cookieEntry.getKey();
            String value = cookieEntry.getValue();
            // Writes whatever fillCookieParams put in the map as key=value cookies, and sync then
            // flushes them.
            String cookieString = key + "=" + value;
            cookieManager.setCookie("//logisticsy.example/", cookieString);
        }
        cookieSyncManager.sync();
    }

    private void fillCookieParams() {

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

    class JsBackUtil{
        @JavascriptInterface
        public void back(){
            // Posted to the main thread because bridge methods run on a WebView background thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }
}
