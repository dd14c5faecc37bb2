/*
 * Dismisses the MenuTransportActivity exit prompt and keeps the page open. TransportExitOkListener
 * handles the finishing branch.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 运输主页退出确认框的“取消”：只关闭对话框
 */
class TransportExitCancelListener implements DialogInterface.OnClickListener {

	private final MenuTransportActivity activity;

	TransportExitCancelListener(MenuTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
