/*
 * WebViewClient that loads every requested link back into the same WebView.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接继续在本 WebView 里打开，不跳到外部浏览器。
 */
class UrlWebViewClient extends WebViewClient {

	UrlWebViewClient(NoticeMessageUrlActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true marks the request as handled by the app.
		view.loadUrl(url);
		return true;
	}
}
