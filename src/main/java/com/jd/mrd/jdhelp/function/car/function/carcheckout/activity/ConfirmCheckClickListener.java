/*
 * Handles the check-car confirm button: shows a completion toast, sets RESULT_OK and closes the
 * check screen.
 */
package com.jd.mrd.jdhelp.function.car.function.carcheckout.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * 检车的“确认”：提示检车完成，返回上一页（结果 RESULT_OK）。
 */
class ConfirmCheckClickListener implements View.OnClickListener {

	private final CheckActivity activity;

	ConfirmCheckClickListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "检车完成", Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
