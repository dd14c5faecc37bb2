/*
 * Fragment version of the logout confirmation.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 退出确认框的“确定”：发出 "relogin" 广播关闭各页面，再关闭所在页面
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

	private final MenuTransportMeFragment fragment;

	LogoutConfirmListener(MenuTransportMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Without a host there is no Context to broadcast from, so only the dialog closes.
		// Otherwise the broadcast finishes every page that has a ReloginReceiver.
		if (fragment.hostActivity != null) {
			fragment.hostActivity.sendBroadcast(new Intent("relogin"));
			fragment.hostActivity.finish();
		}
	}
}
