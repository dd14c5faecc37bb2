/*
 * Shows the feedback web page in a WebView that fills the whole activity. Before the page loads,
 * the login data from the Intent bean and client details such as package, OS level, screen,
 * version code and model are written as cookies for the page's URL, so the first request already
 * carries them. The back key steps through the page history before it closes the activity, and the
 * WebView is destroyed together with the activity.
 */
package jd.mrd.androidfeedback.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import jd.mrd.androidfeedback.bean.JDLogisticsFeedbackBean;
import jd.mrd.androidfeedback.utils.CommonUtils;

/**
 * 意见反馈网页。Intent 参数 "feedback_bean"（JDLogisticsFeedbackBean）中的登录信息和客户端信息
 * 写入反馈站点的 Cookie 后打开反馈页。
 */
public class FeedbackWebActivity extends Activity {

    /**
     * The extra must hold a JDLogisticsFeedbackBean; without it, only the client cookies are sent.
     */
    public static final String EXTRA_FEEDBACK_BEAN = "feedback_bean";
    static final String FEEDBACK_URL = "https://feedback.example/portal/html/advice.html";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        // getSerializableExtra returns null when the extra is missing; writeCookies handles that
        // by skipping the login cookies.
        JDLogisticsFeedbackBean bean =
                (JDLogisticsFeedbackBean) getIntent().getSerializableExtra(EXTRA_FEEDBACK_BEAN);
        // Cookies are written before loadUrl so that the first page request already includes them.
        writeCookies(bean);
        webView.loadUrl(FEEDBACK_URL);
    }

    private void writeCookies(JDLogisticsFeedbackBean bean) {
        // A LinkedHashMap keeps insertion order, so the cookies are set in the order they are put
        // here.
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        if (bean != null) {
            cookies.put("ck_appid", bean.getCk_appid());
            // Pin and user name are URL-encoded in UTF-8 because they may contain characters not
            // allowed in a cookie value. The other values are passed raw.
            cookies.put("ck_pin", encode(bean.getCk_pin()));
            cookies.put("ck_key", bean.getCk_key());
            cookies.put("ck_user_name", encode(bean.getCk_user_name()));
            cookies.put("ck_role_index", bean.getCk_role_index());
        }
        // These client cookies are written whether or not a bean was passed.
        cookies.put("ck_package_name", CommonUtils.getPackageName(this));
        cookies.put("ck_sys_type", "android");
        // The API level number (for example "30"), not the release name.
        cookies.put("ck_os_version", String.valueOf(Build.VERSION.SDK_INT));
        cookies.put("ck_screen", CommonUtils.getScreenSize(this));
        cookies.put("ck_app_version", String.valueOf(CommonUtils.getVersionCode(this)));
        cookies.put("ck_equip_type", Build.MODEL);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            // Each entry becomes its own "name=value" cookie on FEEDBACK_URL. A null value becomes
            // an empty value instead of the text "null".
            cookieManager.setCookie(FEEDBACK_URL, e.getKey() + "=" + (e.getValue() == null ? "" : e.getValue()));
        }
        // Makes sure the cookies are stored before loadUrl triggers the request.
        cookieManager.flush();
    }

    private static String encode(String value) {
        // Null becomes "", matching the empty value that other null cookies get.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this fallback is not expected to run.
            // If it did, the raw value would be used.
            return value;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back inside the page history first, and only when there is none does the activity
        // finish.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's native resources before the activity goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
