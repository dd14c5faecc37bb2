/*
 * Opens a city list for picking the origin, choosing the old or the new city list class according
 * to which freight screen built the listener.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 选择始发地：打开城市列表（旧版运费界面用 CityListActivity，新版用 CityListActivity_new），
 * 请求码 0，选中的城市在界面的 onActivityResult 里填入。
 */
class OriginClickListener implements View.OnClickListener {

	private final Activity activity;
	private final Class<?> cityListClass;

	OriginClickListener(FreightActivity activity) {
		this.activity = activity;
		this.cityListClass = CityListActivity.class;
	}

	OriginClickListener(FreightActivity_new activity) {
		this.activity = activity;
		this.cityListClass = CityListActivity_new.class;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, cityListClass);
		// Type "0" and request code 0 mark the origin, where the destination uses "1" and 1.
		intent.putExtra("type", "0");
		activity.startActivityForResult(intent, 0);
	}
}
