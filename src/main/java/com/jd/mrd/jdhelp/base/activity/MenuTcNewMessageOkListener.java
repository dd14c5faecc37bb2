/*
 * Opens the return goods message list from the MenuTcActivity prompt.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity.MessageListActivity;

/**
 * 新退货消息提示框的“查看”：打开消息列表
 */
class MenuTcNewMessageOkListener implements DialogInterface.OnClickListener {

	private final MenuTcActivity activity;

	MenuTcNewMessageOkListener(MenuTcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// MenuTcActivity is not finished, so pressing back from the list returns to it.
		activity.startActivity(new Intent(activity, MessageListActivity.class));
	}
}
