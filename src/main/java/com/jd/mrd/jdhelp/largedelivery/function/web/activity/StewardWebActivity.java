/*
 * Opens the page from LargedeLiveryConstants.getBgManagerUrl in a WebView, logged in through four
 * cookies taken from the app's login state. onCreate runs initView, initData and setListener.
 * initData writes cookies in syncCookies before initWebSettings starts the load, so the first
 * request carries them. Back walks page history before closing, and the page can trigger the same
 * handling through the JSUtil bridge.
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
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StewardWebActivity extends BaseWebPage {
    private WebView webView;
    protected HashMap<String, String> cookieParams = new HashMap<>();
    /**
     * Main-looper handler, so that JSUtil.back, which WebView calls on a background thread, runs
     * onBackPressed on the UI thread.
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
        // Password saving and file access stay off. The file-URL switches need API 16, hence the
        // guard. JavaScript is on for the page and its bridge.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(LargedeLiveryConstants.getBgManagerUrl());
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

    private void fillCookieParams() {
        // appId is cast to int and turned into text, e.g. 512. This cookie is put outside the try,
        // so it is set even if later steps fail.
        cookieParams.put("ck_appid", (int) LoginUtils.appId + "");
        try {
            // URL-encoded because a raw ';' or ',' in the value would cut or split the key=value
            // cookie string; the login name is stored as is. If encoding or either getter throws,
            // neither ck_pin nor ck_loginname is set.
            String pin = URLEncoder.encode(CommonBase.getInterfaceParam(), "utf-8");
            String loginname = CommonBase.getAppUsername();
            cookieParams.put("ck_pin", pin);
            cookieParams.put("ck_loginname", loginname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ck_key carries the A2 value from the login helper and is added after the try, whatever
        // happened inside it.
        cookieParams.put("ck_key", LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2());
    }

    @Override
    public void onBackPressed() {
        // Goes back through page history first and leaves only when none remains. syncCookies
        // cleared history, so the start page is the oldest entry.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void syncCookies() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Wiping cache and history before the load forces a fresh fetch under the new cookies.
        webView.clearCache(true);
        webView.clearHistory();
        fillCookieParams();
        for (Map.Entry<String, String> cookieEntry : cookieParams.entrySet()) {
            String key = cookieEntry.getKey();
            String value = cookieEntry.getValue();
            // Each cookie is written as key=value for the page host, e.g. ck_appid=512, and sync
            // then flushes them.
            String cookieString = key + "=" + value;
            cookieManager.setCookie("https://bgmanager.example/", cookieString);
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
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }
}
