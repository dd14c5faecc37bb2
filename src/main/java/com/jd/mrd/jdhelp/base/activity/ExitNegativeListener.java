/*
 * Dismisses the site home exit prompt without closing the page or stopping anything, unlike
 * ExitPositiveListener.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 网点首页退出确认框的“取消”：只关闭对话框
 */
class ExitNegativeListener implements DialogInterface.OnClickListener {

	private final MenuSiteActivity activity;

	ExitNegativeListener(MenuSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
