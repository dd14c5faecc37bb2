/*
 * Dismisses the prompt before finishing MenuTcActivity. Unlike MenuBaseExitPositiveListener, it
 * stops no service.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * TC 主页退出确认框的“确定”：关闭主页退出应用
 */
class MenuTcExitOkListener implements DialogInterface.OnClickListener {

	private final MenuTcActivity activity;

	MenuTcExitOkListener(MenuTcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
