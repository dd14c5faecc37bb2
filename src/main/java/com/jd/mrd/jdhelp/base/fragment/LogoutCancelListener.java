/*
 * Dismisses the MenuTransportMeFragment logout prompt. No relogin broadcast is sent, so the host
 * page stays open.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.DialogInterface;

/**
 * 退出确认框的“取消”：只关闭对话框
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {

	private final MenuTransportMeFragment fragment;

	LogoutCancelListener(MenuTransportMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
