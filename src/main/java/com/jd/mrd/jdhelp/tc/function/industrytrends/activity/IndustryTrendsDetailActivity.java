/*
 * Shows an industry-trend page in a WebView, using the "title" and "url" extras set by the list
 * screen. initData sets up the title, the JavaScript bridge, the WebView settings and a client
 * that keeps link navigation inside the same view.
 */
package com.jd.mrd.jdhelp.tc.function.industrytrends.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;

@SuppressLint("JavascriptInterface")
public class IndustryTrendsDetailActivity extends BaseActivity {
    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_industrytrends_detail);
        
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.wv_industrytrends_detail);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();

        setBarTitel(getIntent().getStringExtra("title"));

        url = getIntent().getStringExtra("url");

        webView.loadUrl(url);
        
        WebSettings webSettings = webView.getSettings();
        
        // On API 17 and above, the activity is exposed to page scripts as "callBackJava". On API
        // 11 to 16, three named interfaces are removed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "callBackJava");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webSettings.setJavaScriptEnabled(true);
        
        // File URL access is turned off on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        
        // Always loads from the network and never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        // 设置webView的滚动条不自动淡出
        webView.setScrollbarFadingEnabled(false);
        
        webView.setWebViewClient(new WebViewClient() {

            // Loads every clicked link in this WebView and returns true, so navigation stays
            // inside the screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // Loads the page again now that JavaScript and the custom client are set, so this load
        // uses them.
        webView.loadUrl(url);
        
    }

    @Override
    public void setListener() {
    }


}
