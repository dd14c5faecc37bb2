/*
 * Base activity that fixes the setup order: subclasses supply a layout id and a title, and
 * onCreate sets the layout, then the bar title, then initView, then the back button.
 */
package com.jd.mrd.jdhelp.integration.base;

import android.os.Bundle;
import android.util.Log;

import com.jd.mrd.jdhelp.base.BaseActivity;

public abstract class AbsBaseActivity extends BaseActivity {

	private String tag = "AbsBaseActivity";

	protected abstract int getLayoutId();

	protected abstract String getTitleText();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int contentViewId = getLayoutId();
		// A layout id of 0 skips all setup and only logs an error.
		if (0 != contentViewId) {
			setContentView(contentViewId);
			setBarTitel(getTitleText());
			initView(savedInstanceState);
			setBackBtn();
		} else {
			Log.e(tag, "contentView is null");
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

}
