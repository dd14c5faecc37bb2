package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.jd.mrd.jdhelp.function.installAndrepair.function.location.service.GpsService;

/**
 * 网点首页退出确认框的“确定”：停止首页启动的定位服务，关闭首页退出应用
 */
class ExitPositiveListener implements DialogInterface.OnClickListener {

	private final MenuSiteActivity activity;

	ExitPositiveListener(MenuSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.stopService(new Intent(activity, GpsService.class));
		activity.finish();
	}
}
