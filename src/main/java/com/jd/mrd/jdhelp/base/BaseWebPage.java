/*
 * Base for screens hosting a WebView. initWebView applies shared settings, and the inner clients,
 * being non-static, call back into the page. The page's hook methods are layered so a subclass can
 * override either the onPage/onReceived names or the onWeb names. Titles pass through
 * onWebReceivedTitle to onWebTitleReceived, and full-screen views through showCustomView to
 * onWebShowCustomView. A finished page also dismisses the shared network loading dialog.
 */
package com.jd.mrd.jdhelp.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.network_common.constant.NetworkConstant;

/**
 * 内嵌网页页面的基类。子类把 BaseWebViewClient、BaseWebChromeClient 设给自己的 WebView，
 * 再调用 initWebView（或 setupWebView）完成通用设置；网页事件通过下面的空方法交给子类。
 * onPageStarted 等方法默认转到对应的 onWebXxx 方法，子类覆盖其中任意一组即可。
 */
public abstract class BaseWebPage extends BaseActivity {

	/**
	 * 通用设置：启用 JavaScript 和 DOM 存储，按页面宽度缩放
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(WebView webView) {
		if (webView == null) {
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Wide viewport plus overview mode lays the page out at its viewport width and then zooms
		// it out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// This charset is used only when a page declares none.
		settings.setDefaultTextEncodingName("utf-8");
	}

	public void setupWebView(WebView webView) {
		initWebView(webView);
	}

	// ---- 网页加载事件 ----

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Overriding this skips onWebPageStarted unless the override calls super; the same holds
		// for each forwarding hook below.
		onWebPageStarted(view, url, favicon);
	}

	public void onPageFinished(WebView view, String url) {
		onWebPageFinished(view, url);
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		onWebReceivedError(view, errorCode, description, failingUrl);
	}

	public void onReceivedTitle(WebView view, String title) {
		onWebReceivedTitle(view, title);
	}

	/**
	 * 网页内跳转到新地址前调用；WebView 随后自己加载该地址
	 */
	public void onUrlLoading(WebView view, String url) {
	}

	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		showCustomView(view, callback);
	}

	public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		onWebShowCustomView(view, callback);
	}

	public void onHideCustomView() {
		onWebHideCustomView();
	}

	public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public void onWebPageFinished(WebView view, String url) {
	}

	public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	public void onWebReceivedTitle(WebView view, String title) {
		onWebTitleReceived(view, title);
	}

	public void onWebTitleReceived(WebView view, String title) {
	}

	public void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
	}

	public void onWebHideCustomView() {
	}

	/**
	 * 把 WebViewClient 事件转给页面
	 */
	public class BaseWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			onUrlLoading(view, url);
			// false lets the WebView load the new URL itself after the page has been told about
			// it.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// BaseWebPage.this is needed because the client has a method of the same name; a plain
			// call would recurse into the client itself.
			BaseWebPage.this.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// the loading dialog the page showed when it started loading
			NetworkConstant.getDialog().dismissDialog(BaseWebPage.this);
			BaseWebPage.this.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			BaseWebPage.this.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * 把 WebChromeClient 事件转给页面
	 */
	public class BaseWebChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			BaseWebPage.this.onReceivedTitle(view, title);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			BaseWebPage.this.onShowCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			BaseWebPage.this.onHideCustomView();
		}
	}
}
