/*
 * Shows a web page whose bar title and address arrive as the intent extras "titel" and "url".
 * onCreate binds the WebView first, then initWebView sets the title, turns on JavaScript, wide
 * viewport, overview mode and no-cache loading, installs a BusinessWebViewClient and loads the
 * address. The activity also implements HttpCallback. A success result is parsed as WGResponse
 * JSON, and a nonzero code shows the server message in a toast.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.transportation.mobile.api.basic.dto.BizDescResponse;

/**
 * 业务说明详情界面
 * 
 */
public class BusinessInfoActivity extends BaseActivity implements HttpCallback {

	/**
	 * 网址
	 */
	private String url;

	/**
	 * webView
	 */
	WebView webView;

	/**
	 * 日志标识
	 */
	private String logTag = this.getClass().getSimpleName();

	public void initWebView() {

		initBackButton();
		// The extra key is spelled "titel", so a caller must use that exact key or the bar title
		// gets null.
		setBarTitle(this.getIntent().getStringExtra("titel"));
		url = this.getIntent().getStringExtra("url");

		webView.loadUrl(url);

		WebSettings webSettings = webView.getSettings();
		// The "callBackJava" JavaScript bridge exposes this activity to page scripts only on API
		// level 17 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "callBackJava");
		}
		webSettings.setJavaScriptEnabled(true);
		// 可以打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 支持内容重新布局
		webSettings.setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		// 自动加载图片
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		// LOAD_NO_CACHE makes each load fetch the page from the network instead of the WebView
		// cache.
		webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
		webView.setScrollbarFadingEnabled(false);

		webView.setWebViewClient(new BusinessWebViewClient(this));
		webView.loadUrl(url);
	}

	public void getFocusedEditText() {

		webView = (WebView) this.findViewById(R.id.wv_businessinfo);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_businessinfo_new);
		// The WebView has to be bound before initWebView, which uses it from its first lines.
		getFocusedEditText();
		initWebView();
	}

	@Override
	public void onFailureCallBack(String tag, String message) {
		// The toast names the failed request by its tag; the message argument is not shown.
		Toast.makeText(this, "请求失败：" + tag, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {

		Logger.debug(logTag, "======onSuccessCallBack====" + result.toString());
		WGResponse Lincs = JsonUtil.fromJson(result.toString(), WGResponse.class);

		// A code of 0 is treated as success and its data is parsed as BizDescResponse JSON; any
		// other code only shows the server's message.
		if (Lincs.getCode() == 0) {
			String data = Lincs.getData();
			Logger.debug(logTag, "===data:" + data);

			BizDescResponse response = JsonUtil.fromJson(data,
					BizDescResponse.class);

		} else {
			Toast.makeText(this, "请求返回值错误：" + Lincs.getMsg(), Toast.LENGTH_SHORT).show();
		}

	}

}
