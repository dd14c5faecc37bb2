/*
 * Dismisses the new return message prompt without opening MessageListActivity, so MenuTcActivity
 * stays in front.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 新退货消息提示框的“取消”：只关闭对话框
 */
class MenuTcNewMessageCancelListener implements DialogInterface.OnClickListener {

	private final MenuTcActivity activity;

	MenuTcNewMessageCancelListener(MenuTcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
