/*
 * Opens the "publishUrl" intent extra in a WebView and uses the "title" extra as the screen title.
 * initData enables JavaScript, wide viewport with overview mode, automatic images and plugins, and
 * turns off caching. It also installs a UrlWebViewClient and exposes this activity to page scripts
 * as "callBackJava" when device and target are both API 17 or above.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;

@SuppressLint("JavascriptInterface")
public class NoticeMessageUrlActivity extends BaseActivity {

	WebView webView;

	private String publishUrl;

	@SuppressWarnings("unused")
	private String tag = getClass().getSimpleName();

	public void initData() {
		initBackButton();
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		publishUrl = getIntent().getStringExtra("publishUrl");
		webView.loadUrl(publishUrl);
		WebSettings settings = webView.getSettings();
		// Both the running platform and the app's target SDK must be at least API 17 before the
		// interface is added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "callBackJava");
		}
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollbarFadingEnabled(false);
		webView.setWebViewClient(new UrlWebViewClient(this));
		// This load runs after the settings and the UrlWebViewClient are in place, so it uses
		// them.
		webView.loadUrl(publishUrl);
	}

	public void getFocusedEditText() {
		webView = (WebView) findViewById(R.id.wv_notice_message_url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_url);
		getFocusedEditText();
		initData();
	}

}
