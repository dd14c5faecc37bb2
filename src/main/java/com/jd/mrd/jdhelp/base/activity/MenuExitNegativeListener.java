/*
 * Dismisses the MenuActivity exit prompt only, so the page stays open.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 退出确认框的“取消”：只关闭对话框
 */
class MenuExitNegativeListener implements DialogInterface.OnClickListener {

	private final MenuActivity activity;

	MenuExitNegativeListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
