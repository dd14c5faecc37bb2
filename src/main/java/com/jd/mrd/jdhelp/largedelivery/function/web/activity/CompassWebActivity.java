/*
 * Shows a fixed web page in a WebView with the title bar hidden, logged in through cookies built
 * from the operator id. onCreate runs initView, initData and setListener in turn. initData writes
 * the cookies in syncCookies before initWebSettings calls loadUrl, so the first request carries
 * them. The page's JSUtil.back call reaches onBackPressed through the main-thread handler.
 */
package com.jd.mrd.jdhelp.largedelivery.function.web.activity;

import android.annotation.SuppressLint;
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
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.utils.MD5Util;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;
import java.util.Map;

public class CompassWebActivity extends BaseWebPage{
    private WebView webView;
    protected HashMap<String, String> cookieParams = new HashMap<>();
    private String url = "https://logis.example/car/index.html";
    /**
     * Joined after the operator id before hashing for the operatorss cookie.
     */
    private final String ownerType = "structowner";
    /**
     * Main-looper handler, needed because WebView runs bridge methods on a background thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.largedelivery_activity_steward);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(){
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(url);
        webView.addJavascriptInterface(new JsBackUtil(),"JSUtil");
        NetworkConstant.getDialog().showDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView)findViewById(R.id.webview_content);

        // With the title bar gone, leaving the page relies on the back key or the page's
        // JSUtil.back call.
        findViewById(R.id.ic_titel).setVisibility(View.GONE);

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

    /**
     * operatorss is the MD5Util.md5Hex digest of the operator id followed by ownerType. If a step
     * throws, the error is only printed, and the map holds either no entry or just operatorid.
     */
    private void fillCookieParams() {
        try {
            cookieParams.put("operatorid", CommonBase.getOperatorId());
            String md5Key = MD5Util.md5Hex(CommonBase.getOperatorId() + ownerType);
            cookieParams.put("operatorss", md5Key);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first and leaves only when none remains. syncCookies
        // cleared history, so the first loaded page is the oldest entry.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void syncCookies() {
        // The CookieSyncManager instance must exist before sync can flush the cookies to storage.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Wiping cache and history makes the load fetch fresh content and leaves no older entries
        // for goBack.
        webView.clearCache(true);
        webView.clearHistory();
        fillCookieParams();
        for (Map.Entry<String, String> cookieEntry : cookieParams.entrySet()) {
            String key = cookieEntry.getKey();
            String value = cookieEntry.getValue();
            // Each entry becomes one cookie, such as operatorid=123, set for the page host.
            // HashMap order decides the write order.
            String cookieString = key + "=" + value;
            cookieManager.setCookie("https://logis.example", cookieString);
        }
        cookieSyncManager.sync();
    }

    @Override
    public void setListener() {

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
            // onBackPressed touches the WebView, so it must run on the main thread, not the bridge
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }
}
