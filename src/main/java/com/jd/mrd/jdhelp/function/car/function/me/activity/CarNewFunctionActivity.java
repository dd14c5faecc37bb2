/*
 * Shows an introduction page in a WebView, which navigateToLogin sets up after getFocusedEditText
 * has looked up the view.
 */
package com.jd.mrd.jdhelp.function.car.function.me.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;

public class CarNewFunctionActivity extends BaseActivity {
	private WebView webView;

	public void getFocusedEditText() {
		webView = (WebView) findViewById(R.id.wv_car_newfunction);
	}

	public void navigateToLogin() {
		initTitleBar();
		setTitleText("新功能介绍");

		// Wide viewport together with overview mode lays the page out at its own width and zooms
		// it out to fit the screen. requestFocusFromTouch lets the page take focus for touch
		// input.
		WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.requestFocusFromTouch();
		webView.loadUrl("http://www.portal.example");
	}

	public void bindListeners() {
	}

	/********************
	 * 接口调用回掉、onCreate 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_me_newfunction_activity_layout);
		getFocusedEditText();
		navigateToLogin();
		bindListeners();
	}

}
