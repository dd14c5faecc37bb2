/*
 * Dismisses the exit dialog, then finishes the menu activity it was built with.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.main;

import android.content.DialogInterface;

/**
 * 退出确认框的“确定”：关闭主菜单。
 */
class PositiveExitListener implements DialogInterface.OnClickListener {

	private final MainMeunActivity activity;

	PositiveExitListener(MainMeunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first keeps the dialog from outliving the window of the finished activity.
		dialog.dismiss();
		activity.finish();
	}
}
