/*
 * Dismisses the MenuTcActivity exit prompt and keeps the page open. MenuTcExitOkListener is the
 * branch that finishes it.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * TC 主页退出确认框的“取消”：只关闭对话框
 */
class MenuTcExitCancelListener implements DialogInterface.OnClickListener {

	private final MenuTcActivity activity;

	MenuTcExitCancelListener(MenuTcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
