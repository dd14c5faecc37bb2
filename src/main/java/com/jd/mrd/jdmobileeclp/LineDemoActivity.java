/*
 * Shows the line demo layout, keeps its LineView, creates a LineDemoHandler bound to this
 * activity, and then starts a LineDemoThread given this activity; lineView is set before the
 * thread starts.
 */
package com.jd.mrd.jdmobileeclp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.jd.mrd.jdmobileeclp.view.LineView;

/**
 * 线图Demo
 */
public class LineDemoActivity extends Activity{

	LineView lineView;
	Handler handler;
	int counter = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.jd.mrd.jdmobileeclp.LayoutRes.eclp_activity_line_demo);
		lineView = (LineView) findViewById(IdRes.line);
		handler = new LineDemoHandler(this);
		new LineDemoThread(LineDemoActivity.this).start();
	}
	
}
