/*
 * Shows a web page in a WebView. onCreate sets the layout, getFocusedEditText binds the WebView
 * from it, and then setupWebView reads the title and URL from the launching intent's extras,
 * configures scripting, scaling and caching, and loads the URL. The binding must run first,
 * because setupWebView dereferences webView.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.R;

public class ShowWebActivity extends BaseActivity {
	WebView webView;
	private String url;
	private String tag = getClass().getSimpleName();

	public void setupWebView() {
		initBackButton();
		setTitleText(getIntent().getStringExtra("titel"));
		url = getIntent().getStringExtra("url");
		WebSettings webSettings = webView.getSettings();
		// Registers this activity as a script-visible object that page JavaScript can reach under
		// the name callBackJava.
		webView.addJavascriptInterface(this, "callBackJava");
		webSettings.setJavaScriptEnabled(true);// 支持JS
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON); // 支持插件
		// Every load goes to the network and ignores cached copies.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式

		webView.setScrollbarFadingEnabled(false);

		webView.setWebViewClient(new ShowWebViewClient(this));
		webView.loadUrl(url);

	}
   

	// 获取界面控件
	public void getFocusedEditText() {
		webView = (WebView) findViewById(R.id.wv_show_web_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setContentView(R.layout.activity_show_web);
		getFocusedEditText();
		setupWebView();
	}

	
}
