/*
 * Shows the page named by the url extra in a WebView, titled by the title extra, with JavaScript
 * enabled, caching off and IndustryTrendsWebViewClient set as its client.
 */
package com.jd.mrd.jdhelp.function.tc.industrytrends.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;

@SuppressLint("JavascriptInterface")
public class IndustryTrendsDetailActivity extends BaseActivity{
	private String logTag = getClass().getSimpleName();
	private String url;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_industrytrends_detail);
		getFocusedEditText();
		initData();
	}

	public void getFocusedEditText() {
		webView = (WebView) findViewById(R.id.wv_industrytrends_detail);
	}

	public void initData() {
		initBackButton();
		setTitleText(getIntent().getStringExtra("title"));
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		// The activity is exposed to page scripts as callBackJava only on API level 17 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "callBackJava");
		}
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);// 加载图片
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollbarFadingEnabled(false);
		webView.setWebViewClient(new IndustryTrendsWebViewClient(this));
		webView.loadUrl(url);
	}

}
