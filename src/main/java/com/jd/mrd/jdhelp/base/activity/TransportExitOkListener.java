/*
 * Dismisses the prompt, then finishes MenuTransportActivity. Unlike MenuBaseExitPositiveListener,
 * it stops no service.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 运输主页退出确认框的“确定”：关闭主页退出应用
 */
class TransportExitOkListener implements DialogInterface.OnClickListener {

	private final MenuTransportActivity activity;

	TransportExitOkListener(MenuTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
