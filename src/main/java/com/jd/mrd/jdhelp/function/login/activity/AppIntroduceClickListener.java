/*
 * Opens the app introduction page in the shared web screen when tapped.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.base.activity.ShowWebActivity;

/**
 * “APP介绍”：用网页界面打开介绍页。
 */
class AppIntroduceClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	AppIntroduceClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShowWebActivity.class);
		// The extra keys are "titel" and "url", as spelled here; the web screen receives exactly
		// these names.
		intent.putExtra("titel", "APP介绍");
		intent.putExtra("url", "http://intro.example/static/app/index.html");
		activity.startActivity(intent);
	}
}
