/*
 * Dismisses the exit dialog and does nothing else; the activity passed in is not kept.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.main;

import android.content.DialogInterface;

/**
 * 退出确认框的“取消”：关掉对话框，留在主菜单。
 */
class NegativeExitListener implements DialogInterface.OnClickListener {

	NegativeExitListener(MainMeunActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
