/*
 * Shows the packing entry layout and runs the BaseActivity setup hooks in order (views, data,
 * listeners). All three hooks are empty here, so the screen is only the inflated layout plus
 * whatever BaseActivity itself sets up.
 */
package com.jd.mrd.bbusinesshalllib.activity.packing;

import android.os.Bundle;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.BaseActivity;

public class PackingEnteringActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbusinesshalllib_packing_entering_activity_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
	}
	
	@Override
	public void setListener() {
	}
}
