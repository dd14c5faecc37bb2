/*
 * Displays a web page in a WebView, taking the address and an optional bar title from intent
 * extras. onCreate reads url before initView and initData because initData first writes cookies
 * for that address and then loads it. The cookies carry client details such as IP, platform,
 * screen size and app version, plus login data when the permission level is at least 2. The back
 * key walks back through the WebView history before leaving the page.
 */
package com.jd.mrd.menu.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.bean.ClientInfo;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 首页公告
 */
public class NewHomePageWebView extends BaseWebPage {
    private WebView webView;
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();

    public String url;
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Read before initData, which uses url both to scope cookies and to load the page.
        url = getIntent().getStringExtra("url");
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    public int getLayoutId(){
        return R.layout.menu_activity_home_page_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url){
        Log.d(tag, "going to " + url);
        // JavaScript and DOM storage are enabled, while file access is turned off, including
        // access from file URLs on API 16 and above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings()
                .setAllowFileAccess(
                        false); /** 禁止webview进行文件访问。 */
        webView.getSettings().setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // Clients are set before loadUrl so they receive the first page's events.
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(url);
        /**
         * 弹出进度条
         */
        NetworkConstant.getDialog().showDialog(NewHomePageWebView.this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The WebView id comes from the base library's resources, so the layout must contain that
        // id.
        webView = (WebView)findViewById(com.jd.mrd.jdhelp.base.R.id.webview_content);
        initWebView(webView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        syncCookies();
        setBackBtn();
        title = getIntent().getStringExtra("title");
        // Falls back to a default bar title when no title extra is given.
        if(title!=null){
            setBarTitel(title);
        }else{
            setBarTitel("公告");
        }
        loadUrl(url);
    }

    @Override
    public void setListener() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key-down back presses are consumed, and only when the WebView has history;
                // otherwise returning false lets the activity handle back.
                if(keyEvent.getAction()==KeyEvent.ACTION_DOWN){
                    if(i==KeyEvent.KEYCODE_BACK && webView.canGoBack()){
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onWebPageFinished(WebView webview, String url) {

    }

    @Override
    public void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * Page titles reported by the WebView are ignored, so the bar keeps the intent title or the
     * default.
     */
    @Override
    public void onWebReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onWebHideCustomView() {

    }


    /**
     * 设置cookies
     */
    protected void syncCookies() {
        // createInstance must run before CookieSyncManager.getInstance is called for the final
        // sync.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        /** 以免产生session. */
        cookieManager.removeSessionCookie();
        Map<String, String> cookies = buildCookies();
        Iterator<Map.Entry<String, String>> iterator = cookies.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();
            // Each entry becomes one name=value cookie for url; an empty url skips them all,
            // though the map is still built.
            if (!TextUtils.isEmpty(url)) {
                cookieManager.setCookie(url, item.getKey() + "=" + item.getValue());
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 构建Cookie
     */
    public Map<String, String> buildCookies() {
        // Builds a new map on each call, so the login-dependent entries reflect the permission
        // level at that moment.
        Map<String, String> cookies = new HashMap<String, String>();
        // Concatenating with an empty string turns the result into text, so a null address becomes
        // the word null.
        cookies.put("IP", "" + CommonUtil.getIpAddress(this));
        // pt_key and clientInfo are added only at permission level 2 or above; clientInfo is a
        // freshly constructed ClientInfo serialized to JSON.
        if (MenuConstans.getLoginPermissions() >= 2) {// 如果已经登陆.
            cookies.put("pt_key",
                    LoginUtils.getLoginHelper(MrdApplication.getInstance())
                            .getA2());
            ClientInfo clientInfo = new ClientInfo();
            String json = MyJSONUtil.toJSONString(clientInfo);
            cookies.put("clientInfo", json);
        }
        cookies.put("ck_package_name", "com.jd.mrd.jdhelp");// 包名
        cookies.put("ck_sys_type", "android");// 系统平台
        cookies.put("ck_os_version", "" + CommonUtil.getOsVersion());// 系统版本
        cookies.put("ck_screen",
                "" + CommonUtil.getScreenResolution(MrdApplication.getInstance()));// 分辨率
        cookies.put("ck_app_version",
                "" + CommonUtil.getAppVersionName(MrdApplication.getInstance()));// 应用版本
        cookies.put("ck_equip_type", "");// 设备类型
        return cookies;
    }

}
