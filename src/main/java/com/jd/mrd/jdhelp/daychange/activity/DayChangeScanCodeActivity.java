/*
 * Shows a web page inside a WebView after first signing the user in through a jump token from the
 * login helper. The order of setup matters. initView finds the WebView. initData configures it,
 * writes login and device cookies for a fixed host, then passes the "url" intent extra to
 * loadAuthUrl. loadAuthUrl asks for a token, and on success loads the returned login URL with the
 * token and the encoded target appended. The title-bar back button and the hardware back key step
 * back through the page history first. Activity results are forwarded to the chrome client.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.view.FeedbackChromeClient;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jd.mrd.androidfeedback.utils.CommonUtils;
import jd.mrd.androidfeedback.utils.DesFeedbackUtils;
import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

public class DayChangeScanCodeActivity extends BaseWebPage {
    private WebView webView;
    /**
     * Created in loadAuthUrl. onActivityResult calls through it, so it is null until loadAuthUrl
     * has run from initData.
     */
    private FeedbackChromeClient chromeClient = null;
    /**
     * Cookie name-to-value pairs filled by buildCookieParams and written one by one in
     * syncCookies. Being a HashMap, the order in which cookies are written is not fixed.
     */
    protected HashMap<String, String> referParams = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_home_page_webview_redtitle);
        // initView must run first because it assigns webView, which initData and setListener both
        // dereference.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadAuthUrl(final String target) {
        // Settings are applied here, before any page is loaded, so the first page already runs
        // with JavaScript, DOM storage and the 10 MB app cache.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        // The two file-URL access switches exist only from API 16 (Jelly Bean), hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //1、禁止file://页面跨源访问其他文件
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            //2、禁止file://页面访问任意来源
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new BaseWebViewClient());
        chromeClient = new FeedbackChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // The jump-token request takes a JSON string; here it is {"action":"to","to":target}.
        JSONObject params = new JSONObject();
        params.put("action", "to");
        params.put("to", target);
        // Shown before the request, so a failure answered at once can still dismiss it.
        NetworkConstant.getDialog().showDialog(this);
        LoginUtils.getWJLoginHelper(getApplication()).reqJumpToken(params.toJSONString(), new OnReqJumpTokenCallback() {

            @Override
            public void onSuccess(String url, String token) {
                // If either the returned url or the token is empty, nothing is loaded.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token)) {
                    String tarUrl = target;
                    try {
                        tarUrl = URLEncoder.encode(tarUrl, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Builds url?wjmpkey=<token>&to=<encoded target>. Since '?' is appended
                    // directly, the returned url is taken to carry no query of its own.
                    StringBuffer buf = new StringBuffer().append(url).append("?").append("wjmpkey=" + token).append("&to=" + tarUrl);
                    webView.loadUrl(buf.toString());
                }

            }

            @Override
            public void onFail(FailResult failResult) {
                // Both failure paths dismiss the dialog shown before the request and show the same
                // "failed to get login info" toast.
                NetworkConstant.getDialog().dismissDialog(DayChangeScanCodeActivity.this);
                Toast.makeText(DayChangeScanCodeActivity.this, "获取登录信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                NetworkConstant.getDialog().dismissDialog(DayChangeScanCodeActivity.this);
                Toast.makeText(DayChangeScanCodeActivity.this, "获取登录信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webview_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupWebView(webView);
        setBackBtn();
        setBarTitel("录入信息");
        // Cookies are written before loadAuthUrl, so they are already in the CookieManager when
        // the first page request goes out.
        syncCookies();
        Intent intent = getIntent();
        // The target page comes from the caller's "url" extra; DayChangeTaskDetailActivity passes
        // its task link here.
        String url = intent.getStringExtra("url");
        loadAuthUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The back button is compared by identity with the title bar's back view. It only
        // navigates page history when there is history; otherwise the base class handles the
        // click.
        if (v == findViewById(R.id.lv_bar_titel_back) && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onClick(v);
    }

    private void buildCookieParams() {
        // appId is cast to int before being turned into text, so any fractional part is dropped.
        referParams.put("ck_appid", "" + (int) LoginUtils.appId);
        try {
            referParams.put("ck_pin", URLEncoder.encode(CommonBase.getInterfaceParam(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The same A2 value is stored under both ck_key and ck_village_key.
        referParams.put("ck_key", LoginUtils.getWJLoginHelper(this.getApplication()).getA2());

        // The pin is encrypted with DesFeedbackUtils and then URL-encoded. If either encoding
        // throws, ck_village_pin stays "" and ck_village_name is not added at all.
        String ck_village_pin_str = DesFeedbackUtils.encrypt(LoginUtils.getWJLoginHelper(getApplication()).getPin());
        String ck_village_pin = "";
        try {
            ck_village_pin = URLEncoder.encode(ck_village_pin_str, "utf-8");
            referParams.put("ck_village_name", URLEncoder.encode(CommonBase.getAppUsername(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        referParams.put("ck_village_pin", ck_village_pin);
        referParams.put("ck_village_key", LoginUtils.getWJLoginHelper(this.getApplication()).getA2());
        referParams.put("ck_mrd_appid", "YOUR_APP_ID");
        referParams.put("ck_village_sourceid", "8");
        referParams.put("loginWay", "0");
        referParams.put("ck_package_name", CommonUtils.getPackageName(this));
        referParams.put("ck_sys_type", "android");
        referParams.put("ck_os_version", android.os.Build.VERSION.SDK_INT + "");
        referParams.put("ck_screen", CommonUtils.getScreenSize(this));
        referParams.put("ck_app_version", CommonUtils.getVersionCode(this) + "");
        referParams.put("ck_equip_type", android.os.Build.MODEL);
        referParams.put("supportH5FileUpload", "1");
        referParams.put("SUPPORT_H5_FILE_UPLOAD", "1");
    }

    /**
     * These WebView and chrome callbacks are required by BaseWebPage and do nothing here.
     */
    @Override
    public void onPageFinished(WebView webview, final String url) {

    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {

    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {

    }

    @Override
    public void onUrlLoading(WebView webview, String url) {
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {

    }

    @Override
    public void setListener() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of BACK is handled. Returning true consumes it when the page
                // can go back. Returning false lets the activity's normal back handling run.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    protected void syncCookies() {
        // createInstance must come before the CookieSyncManager.getInstance() call used for the
        // final sync.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing the cache and history before the first load means canGoBack starts false, so
        // the first back press leaves the screen.
        webView.clearCache(true);
        webView.clearHistory();
        buildCookieParams();
        Iterator<Map.Entry<String, String>> it = referParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            String key = pairs.getKey();
            String value = pairs.getValue();
            // Each pair is set as its own "key=value" cookie for the same host URL.
            cookieManager.setCookie("https://feedback.shop.example/", key + "=" + value);
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from activities started by the page go to the chrome client, which must already
        // exist (see chromeClient).
        chromeClient.handleActivityResult(requestCode, resultCode, intent);
    }
}
