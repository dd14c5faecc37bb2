/*
 * Shows one web page in a WebView, taking the bar title from the "titel" extra and the address
 * from the "url" extra. JavaScript is on, the page is fitted to a wide viewport and caching is
 * off. The WebViewClient set in initListeners keeps each followed link inside this same view.
 */
package com.jd.mrd.jdhelp.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.login.R;

/**
 * 显示web内容界面
 *
 */
public class ShowWebActivity extends BaseActivity {

    WebView webView;

    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_show_web_layout);

        initViews(savedInstanceState);

        initData(savedInstanceState);

        initListeners();
    }

    public void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.wv_show_web_content);
    }

    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        setBarTitle(getIntent().getStringExtra("titel"));
        webUrl = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes every load fetch from the network rather than from stored copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setScrollbarFadingEnabled(false);
        // A missing or empty url leaves the WebView blank, since nothing is loaded.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    public void initListeners() {
        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
            }

            public boolean shouldOverrideUrlLoading(
                    WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

}
