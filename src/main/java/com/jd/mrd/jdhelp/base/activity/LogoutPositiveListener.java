/*
 * Confirms logout from MeTcActivity.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 退出确认框的“确定”：发出 "relogin" 广播关闭各页面，再关闭本页面
 */
class LogoutPositiveListener implements DialogInterface.OnClickListener {

	private final MeTcActivity activity;

	LogoutPositiveListener(MeTcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Each page holding a ReloginReceiver finishes on this action. The explicit finish below
		// closes this page whether or not it registered one.
		activity.sendBroadcast(new Intent("relogin"));
		activity.finish();
	}
}
