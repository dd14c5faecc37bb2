/*
 * Closes the freight screen when the back control is tapped, returning to the screen that opened
 * it.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.view.View;

/**
 * 返回：关闭运费界面。
 */
class BackClickListener implements View.OnClickListener {

	private final FreightActivity activity;

	BackClickListener(FreightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
