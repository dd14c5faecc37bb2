/*
 * Shows a web page inside the app. The bar title comes from the "titel" intent extra and the
 * address from the "url" extra. It enables JavaScript, fits the page to the screen width, turns
 * caching off, and keeps every link navigation inside the same WebView.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;

@SuppressLint("JavascriptInterface")
public class BusinessInfoActivity extends BaseActivity {
	private WebView webView;
	private String url;
	private String tag = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_businessinfo_new);

		initView(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		webView = (WebView) findViewById(R.id.wv_businessinfo);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel(getIntent().getStringExtra("titel"));
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);

		WebSettings webSettings = webView.getSettings();
		// The activity is exposed to page scripts under the name "callBackJava" only on API 17 and
		// above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(BusinessInfoActivity.this, "callBackJava");
		}

		webSettings.setJavaScriptEnabled(true);
		// On API 16 and above, scripts in file URLs are blocked from reading other files or other
		// origins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许弹出框

		webSettings.setUseWideViewPort(true);// 显示自适应手机大小
		webSettings.setLoadWithOverviewMode(true);// 显示自适应手机大小

		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// No cache means each load is fetched from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollbarFadingEnabled(false);
		webView.setWebViewClient(new WebViewClient() {

			// Returning true tells the WebView that the app handled the link. Loading it here
			// keeps navigation inside this view instead of handing it to a browser.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}

		});

		// This load of the same address runs with the settings and client above already in place.
		webView.loadUrl(url);
	}

	@Override
	public void setListener() {
	}

}
