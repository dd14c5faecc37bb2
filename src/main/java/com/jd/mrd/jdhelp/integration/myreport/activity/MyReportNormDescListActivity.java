/*
 * Shows the indicator-description screen: it supplies the title and layout, and in initView it
 * stores the fragment found under R.id.a_fragment without calling it.
 */
package com.jd.mrd.jdhelp.integration.myreport.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.integration.myreport.fragment.MyReportNormDescListFragment;

/**
 * 指标说明
 */
public class MyReportNormDescListActivity extends AbsBaseActivity {

	MyReportNormDescListFragment normDescFragment;

	@Override
	protected String getTitleText() {
		return "指标说明";
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		normDescFragment = (MyReportNormDescListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.a_fragment);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.integration_activity_myreport_normdesclist_layout;
	}
}
