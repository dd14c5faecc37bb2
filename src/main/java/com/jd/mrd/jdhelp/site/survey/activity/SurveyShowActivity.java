/*
 * Displays a questionnaire web page in a WebView, taking the bar title from the "titel" intent
 * extra and the page address from "url". setupWebView configures JavaScript, file access,
 * fit-to-screen layout, caching and link handling, and registers this activity as a JavaScript
 * object. Of the HTTP callbacks, only the failure callback does anything, showing a toast.
 */
package com.jd.mrd.jdhelp.site.survey.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 问卷展示的界面
 */
public class SurveyShowActivity extends BaseActivity implements IHttpCallBack {

	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey_show);
		initViews();
		setupWebView();
	}

	public void initViews() {
		webView = (WebView) findViewById(R.id.wv_showsurvey);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		
	}

	@SuppressLint("JavascriptInterface")
	public void setupWebView() {
		setBackBtn();
		// The extra keys "titel" and "url" must match what the starting screen puts in the intent.
		setBarTitel(getIntent().getStringExtra("titel"));
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		WebSettings ws = webView.getSettings();
		//将本界面以callBackJava为名注册为JS接口
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// JavaScript in the page reaches this activity under the name "callBackJava"; the
			// interface is added only on API 17 or later.
			webView.addJavascriptInterface(this, "callBackJava");
		}
		//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		ws.setJavaScriptEnabled(true);
		//禁止文件URL的跨域访问
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ws.setAllowFileAccessFromFileURLs(false);
			ws.setAllowUniversalAccessFromFileURLs(false);
		}
		//允许JS自动打开窗口
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		// 缩放整个页面到适当的大小, 依据WebView对象的大小
		ws.setUseWideViewPort(true);
		// 设置WebView推荐使用的窗口, 这里我们设置成自适应
		ws.setLoadWithOverviewMode(true);
		// 自动加载图片
		ws.setLoadsImagesAutomatically(true);
		// 启用插件
		ws.setPluginState(WebSettings.PluginState.ON);
		// 不使用缓存，每次都重新加载页面
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 滚动条不自动隐藏
		webView.setScrollbarFadingEnabled(false);
		//建立webview用户WEB请求的处理，返回true时在本页面中打开，返回false时在系统浏览器中打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url);
	}

	@Override
	public void onFailureCallBack(String response,String status) {
		// Shows the raw response text in a short toast.
		Toast.makeText(this, "请求失败：" + response, Toast.LENGTH_SHORT).show();
	}

	@Override
	public <T> void onSuccessCallBack(T response,String status) {
		
	}

	@Override
	public void onStartCallBack(String status) {
		
	}

	@Override
	public void onCancelCallBack(String status) {
		
	}
}
