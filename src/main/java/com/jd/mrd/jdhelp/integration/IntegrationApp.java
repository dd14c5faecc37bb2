/*
 * Runs as a framework micro-application that opens screens through an index table. onCreate keeps
 * the launch Bundle. onStart or onRestart with an index looks up the activity class, copies that
 * Bundle into an Intent as extras and starts it, using the current top activity as the Context.
 * Index 0 maps to MyReportActivity, so the plain onStart opens the report screen.
 */
package com.jd.mrd.jdhelp.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.integration.myreport.activity.MyReportActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class IntegrationApp extends ActivityApplication{

	/**
	 * Keys must stay contiguous from 0, because callers check an index against size() but fetch
	 * the class by key.
	 */
	private SparseArray<Class> activityMap=new SparseArray<Class>(){{
		put(0, MyReportActivity.class);
	}};

	@Override
	protected void onStart() {
		onStart(0);
	}

	private Bundle bundle;
	@Override
	protected void onCreate(Bundle arg0) {
		this.bundle=arg0;
	}
	@Override
	protected void onStop() {
	}
	@Override
	protected void onRestart(Bundle arg0) {
		if (getEntryClassName() != null) {
			getMicroApplicationContext().startActivity(this, getEntryClassName());
		}
	}

	@Override
	protected void onRestart(Bundle arg0, int i) {
		if(i >= activityMap.size()) return;
		Intent intent = new Intent();
		intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(i));
		if(bundle != null) intent.putExtras(bundle);
		getMicroApplicationContext().startActivity(this, intent);
	}

	@Override
	protected void onStart(int i) {
		if(i < activityMap.size()){
			Intent intent=new Intent();
			if(bundle!=null) intent.putExtras(bundle);
			intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(i));
			getMicroApplicationContext().startActivity(this, intent);
		}
	}
	@Override
	protected void onDestroy(Bundle arg0) {

	}
	@Override
	public String getEntryClassName(int i) {
		return null;
	}

	@Override
	public String getEntryClassName() {
		return null;
	}

}
