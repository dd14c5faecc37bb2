/*
 * Closes MenuActivity after dismissing the prompt. Unlike MenuBaseExitPositiveListener, it does
 * not stop GpsService.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 退出确认框的“确定”：关闭菜单页退出应用
 */
class MenuExitPositiveListener implements DialogInterface.OnClickListener {

	private final MenuActivity activity;

	MenuExitPositiveListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
