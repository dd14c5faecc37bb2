/*
 * Changes only link handling; every other WebViewClient callback keeps its default behaviour.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接仍在本页面的 WebView 里打开
 */
class ShowWebViewClient extends WebViewClient {

	private final ShowWebActivity activity;

	ShowWebViewClient(ShowWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells WebView the load is handled here, so a link click opens no external
		// browser.
		view.loadUrl(url);
		return true;
	}
}
