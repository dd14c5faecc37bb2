/*
 * Shows a web page in a WebView with cookies built from the login state, like the other page
 * activities, and lets that page start a barcode scan. loadUrl registers an AndroidHtmlInfo object
 * under the script name AndroidHtmlInfo. The page calls toScanBarcode, the scanner runs as a
 * separate activity, and onActivityResult hands the scanned text back to the page by calling its
 * showScanBarcode function. initData has to create htmlInfo before loadUrl so there is an object
 * to register.
 */
package com.jd.mrd.businessmail.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.businessmail.R;
import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MailOrderActivity extends BaseWebPage {

    private WebView webView;
    protected HashMap<String, String> cookieParams = new HashMap<String, String>();
    /**
     * Request code that matches the scanner result in onActivityResult to the launch made by
     * toScanBarcode.
     */
    public static int SCAN_REQUEST_CODE = 101;
    private AndroidHtmlInfo htmlInfo;


    @Override
    public void onWebHideCustomView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_home_page_webview);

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

        //设置js交互接口
        webView.addJavascriptInterface(htmlInfo, "AndroidHtmlInfo");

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
        htmlInfo = new AndroidHtmlInfo(this, webView);
        syncCookies();
        loadUrl(getIntent().getStringExtra("url"));


    }

    @Override
    public void onClick(View v) {
        // A tap on the bar's back button goes back one web page while history exists; otherwise
        // BaseWebPage handles it.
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
        // Cookie values are the app id narrowed to int, the URL-encoded interface parameter, and
        // getA2() from the login helper; if encoding throws, ck_pin is left out.
        cookieParams.put("ck_appid", "" + (int) LoginUtils.appId);
        try {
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
                // Only key-down events act, so each back press goes back exactly one page;
                // unhandled keys return false to the default handling.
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
        // Clearing cache and history before the load means the page is fetched anew and back
        // navigation begins with it.
        webView.clearCache(true);
        webView.clearHistory();

        String domain = "//mail.example/";

        addCookieParams();
        // Each entry is written as one "key=value" cookie on the domain, and sync then flushes
        // them.
        for (Map.Entry<String, String> next : cookieParams.entrySet()) {
            String key = next.getKey();
            String value = next.getValue();
            DomainAndCookies = key + "=" + value;
            cookieManager.setCookie(domain, DomainAndCookies);
        }

        cookieSyncManager.sync();
    }


    @NotProguard
    public class AndroidHtmlInfo {

        private Activity activity;
        private WebView web;


        public AndroidHtmlInfo(Activity act, WebView web) {
            this.web = web;
            this.activity = act;
        }

        /**
         * 供H5调用，打开扫码页面
         */
        @JavascriptInterface
        public void toScanBarcode() {
            // Interface methods are called on a background thread of the WebView rather than the
            // UI thread; any exception while starting the scanner is reported to the page through
            // sendFailInfoToJs instead of escaping into the bridge call.
            try {
                Intent intent = new Intent(activity, CaptureActivity.class);
                activity.startActivityForResult(intent, SCAN_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                sendFailInfoToJs();
            }
        }

        private void sendOkInfoToJs(String info) {
            final String escapedInfo = escapeJs(info);
            // WebView.loadUrl has to run on the UI thread, so the call is posted to the view;
            // escaping keeps the text inside the single-quoted argument.
            web.post(new Runnable() {

                @Override
                public void run() {
                    web.loadUrl("javascript:showScanBarcode('" + escapedInfo + "')");
                }
            });
        }

        /**
         * 转义后放入js单引号字符串中
         */
        private String escapeJs(String text) {
            if (text == null) {
                return null;
            }
            // Backslashes are doubled first so the ones added for quotes and line breaks are not
            // doubled again: a'b\c becomes a\'b\\c.
            return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }

        private void sendFailInfoToJs() {
            JSONObject json = new JSONObject();
            try {
                json.put("result", "");
                // Failure calls the same page function as success, passing the text of a JSON
                // object with a result key instead of a scanned string.
                web.post(new Runnable() {

                    @Override
                    public void run() {
                        web.loadUrl("javascript:showScanBarcode('" + json.toString() + "')");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request is handled; a scan ending in any code other than RESULT_OK
        // sends nothing to the page, and a success reads the "result" extra.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle mBundle = data.getExtras();
                String scanResult = mBundle.getString("result");
                htmlInfo.sendOkInfoToJs(scanResult);
            }
        }
    }
}
