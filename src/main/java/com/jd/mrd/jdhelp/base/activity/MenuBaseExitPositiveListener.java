/*
 * Exit confirmation shared by the main menu and, through ExitPositiveListener, the site home. It
 * is typed as Activity so both can use it.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jd.mrd.jdhelp.function.installAndrepair.function.location.service.GpsService;

/**
 * 退出确认框的“确定”：停止主菜单（或网点首页）启动的定位服务，关闭该页退出应用
 */
class MenuBaseExitPositiveListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	MenuBaseExitPositiveListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Stopped before finish so the location service does not outlive the page that exits.
		activity.stopService(new Intent(activity, GpsService.class));
		activity.finish();
	}
}
