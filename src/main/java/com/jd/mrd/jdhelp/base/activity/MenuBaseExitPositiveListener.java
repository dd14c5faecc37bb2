package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.jd.mrd.jdhelp.function.installAndrepair.function.location.service.GpsService;

/**
 * 退出确认框的“确定”：停止主菜单启动的定位服务，关闭主菜单退出应用
 */
class MenuBaseExitPositiveListener implements DialogInterface.OnClickListener {

	private final MenuBaseActivity activity;

	MenuBaseExitPositiveListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.stopService(new Intent(activity, GpsService.class));
		activity.finish();
	}
}
