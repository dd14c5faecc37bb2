/*
 * Displays a web page in a WebView, taking the URL and an optional bar title from the launching
 * Intent. Setup runs in order: initView finds the WebView, initData configures it, writes login
 * cookies and starts the load, then setListener adds back-key handling. The title-bar back button
 * and the hardware back key both step back through web history before leaving the screen.
 */
package com.jd.mrd.businessmail.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jd.mrd.businessmail.R;
import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MailAddressActivity extends BaseWebPage {

    private WebView webView;
    protected HashMap<String, String> cookieParams = new HashMap<String, String>();


    @Override
    public void onWebHideCustomView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_home_page_webview);

        // initView has to run first because initData and setListener both use the webView field it
        // assigns.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        //设置js可用
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //禁止file协议的页面跨域访问
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(url);
        NetworkConstant.getDialog().showDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webview_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initWebView(webView);
        setBackBtn();
        String title = getIntent().getStringExtra("title");
        if (title != null)
            setBarTitel(title);
        // Cookies are written before loadUrl so they are already stored when the page's first
        // request goes out.
        syncCookies();
        loadUrl(getIntent().getStringExtra("url"));


    }

    @Override
    public void onClick(View v) {
        // With web history present, a tap on the bar's back button goes back one page and is
        // consumed; otherwise BaseWebPage handles the click.
        if(v == findViewById(R.id.lv_bar_titel_back)){
            if(webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        super.onClick(v);
    }


    /**
     * 构建cookie中的信息
     */
    private void addCookieParams() {
        // The app id is narrowed to int and turned into decimal text for the cookie value.
        cookieParams.put("ck_appid", "" + (int) LoginUtils.appId);
        try {
            // Encoding keeps separators out of the cookie value, for example "a b;c" becomes
            // "a+b%3Bc"; the checked exception must be caught even though UTF-8 is always
            // supported.
            String interfaceParam = URLEncoder.encode(CommonBase.getInterfaceParam(), "utf-8");
            cookieParams.put("ck_pin", interfaceParam);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        cookieParams.put("ck_key", LoginUtils.getLoginHelper(getApplication()).getA2());
    }

    @Override
    public void setListener() {

        //返回键优先在网页内后退
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on key-down means one back press moves back one page; returning
                // false leaves other keys, and back with no history, to default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理返回键，
                    if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onWebPageFinished(WebView webView, String s) {

    }

    @Override
    public void onWebReceivedTitle(WebView webView, String s) {

    }
    @Override
    public void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }

    @Override
    public void onWebPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onWebReceivedError(WebView webView, int i, String s, String s1) {

    }

    protected void syncCookies() {

        String DomainAndCookies;

        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Clearing history first means web back navigation starts from the page loaded next.
        webView.clearCache(true);
        webView.clearHistory();

        String domain = "//mail.example/";

        addCookieParams();
        // Each entry becomes one "key=value" cookie on the same domain, e.g. ck_appid=<id>; sync
        // then asks CookieSyncManager to flush the cookie store.
        for (Map.Entry<String, String> next : cookieParams.entrySet()) {
            String key = next.getKey();
            String value = next.getValue();
            DomainAndCookies = key + "=" + value;
            cookieManager.setCookie(domain, DomainAndCookies);
        }

        cookieSyncManager.sync();
    }



}
