/*
 * Shows an advertisement page. The title and URL come from the "titel" and "url" intent extras.
 * The page opens in a WebView with file access off, no cache and a wide-viewport layout, and each
 * visit is reported to StatService as a custom event.
 */
package com.jd.mrd.menu.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.menu.R;
import com.tencent.stat.StatService;

public class AdvertisementInfoActivity extends BaseActivity {

    private String url;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_advertisement_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void setListener() {}

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.wv_advertisement_info);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getIntent().getStringExtra("titel"));
        url = getIntent().getStringExtra("url");
        // The URL is loaded here, before the settings and client below are applied, and loaded
        // again at the end, after they are in place.
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        // The file-URL access setters exist only from API 16, which is why they are behind the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load inside this WebView; returning true tells the WebView the
                // load has been handled.
                webView.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
		/*增加腾讯统计点击广告*/
        StatService.trackCustomKVEvent(this, "tc_advertising", null);
    }

}
