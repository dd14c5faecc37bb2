/*
 * Shows an advertisement page in a WebView using the titel and url intent extras. onCreate finds
 * the WebView, then redirectToLogin sets the title and back button and applies the same
 * JavaScript, bridge and no-cache settings as the survey viewer. It then attaches
 * AdvertisementWebViewClient, loads the URL and records a tc_advertising statistics event.
 * afterInit runs last and does nothing.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.tencent.stat.StatService;

/**
 * 广告信息页
 *
 */
@SuppressLint("JavascriptInterface")
public class AdvertisementInfoActivity extends BaseActivity {
	WebView webView;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_advertisement_layout);
		getFocusedEditText();
		redirectToLogin();
		afterInit();
	}

	public void afterInit() {

	}

	public void redirectToLogin() {
		initBackButton();
		String titel = getIntent().getStringExtra("titel");
		setTitleText(titel);
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "callBackJava");
		}

		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true); // 关键点
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		// 启用插件
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// 不使用缓存，始终从网络加载
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollbarFadingEnabled(false);// 滚动条是否隐藏
		webView.setWebViewClient(new AdvertisementWebViewClient(this));
		webView.loadUrl(url);
		// Recorded each time the page is set up, with no extra key-value properties.
		StatService.trackCustomKVEvent(this, "tc_advertising", null);
	}

	/**
	 * Must run before redirectToLogin, which dereferences webView.
	 */
	public void getFocusedEditText() {
		webView = (WebView) findViewById(R.id.wv_advertisement_info);
	}

}
