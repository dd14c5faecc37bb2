/*
 * Shows a survey page in a WebView, taking the title and URL from the intent extras titel and url.
 * onCreate finds the WebView first because initWebView uses it. initWebView enables JavaScript,
 * exposes this activity to page scripts as callBackJava on API 17 and later, disables caching,
 * attaches SurveyWebViewClient and loads the URL. As an HttpCallback it accepts only gateway
 * responses with code 0, decoding their data as BizDescResponse, and shows the gateway message in
 * a toast otherwise.
 */
package com.jd.mrd.jdhelp.function.site.survey.activity;

import android.annotation.SuppressLint;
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
 * 显示调研问卷的地方
 * 
 */
@SuppressLint("JavascriptInterface")
public class SurveyShowActivity extends BaseActivity implements HttpCallback {

	WebView webView;

	private String url;

	private String tag = getClass().getSimpleName();

	/**
	 * The first loadUrl starts before any settings apply. The final one loads again with
	 * JavaScript, the bridge and the client in place.
	 */
	public void initWebView() {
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
		// With the wide viewport enabled, this zooms out so the page's full width fits the screen.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		// 启用插件
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// 不使用缓存，始终从网络加载
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollbarFadingEnabled(false);// 滚动条是否隐藏
		webView.setWebViewClient(new SurveyWebViewClient(this));
		webView.loadUrl(url);
	}

	public void getFocusedEditText() {
		webView = (WebView) findViewById(R.id.wv_showsurvey);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey_show);
		getFocusedEditText();
		initWebView();
	}

	@Override
	public void onCancelCallBack(String arg0) {

	}

	@Override
	public void onFailureCallBack(String arg0, String arg1) {
		// Shows the first callback argument in a short toast.
		Toast.makeText(SurveyShowActivity.this, "请求失败：" + arg0,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStartCallBack(String arg0) {

	}

	@Override
	public <T> void onSuccessCallBack(T object, String tag) {
		Logger.log(this.tag, "======onSuccessCallBack====" + object.toString());
		WGResponse wgResponse = JsonUtil.fromJson(object.toString(), WGResponse.class);
		if (0 == wgResponse.getCode()) {
			String data = wgResponse.getData();
			Logger.log(this.tag, "===data:" + data);
			BizDescResponse result = JsonUtil.fromJson(data, BizDescResponse.class);

		} else {
			Toast.makeText(SurveyShowActivity.this,
						"请求返回值错误：" + wgResponse.getMsg(), Toast.LENGTH_SHORT)
						.show();
		}
	}
}
