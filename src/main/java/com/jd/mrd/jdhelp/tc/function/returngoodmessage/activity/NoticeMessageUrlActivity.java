/*
 * Opens a notice's publish URL in a `WebView`, with the `title` extra as the bar title. `initData`
 * reads the URL, configures JavaScript, file access, viewport, plugin and cache settings, and
 * installs a client that keeps link navigation inside the same view.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;

@SuppressLint("JavascriptInterface")
public class NoticeMessageUrlActivity extends BaseActivity {
    private String url;
    private WebView webView;
    private String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_url);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void initView(Bundle b) {
        webView = (WebView) findViewById(R.id.wv_notice_message_url);
    }

    @Override
    public void initData(Bundle b) {
        setBackBtn();
        setBarTitel(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("publishUrl");
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // Exposes this activity to page scripts under the name `callBackJava`, but only on API 17
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "callBackJava");
        }
        webSettings.setJavaScriptEnabled(true);
        // These two file-access settings exist from API 16, so older releases skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Pages are always fetched from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setScrollbarFadingEnabled(false);
        // Loads each navigated link into this same view and returns true, so the link is not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        // The URL is loaded again here, after the settings and client above have been applied.
        webView.loadUrl(url);
    }

    @Override
    public void setListener() {

    }
}
