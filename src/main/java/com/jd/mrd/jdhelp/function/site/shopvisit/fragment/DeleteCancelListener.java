/*
 * Cancel button of the plan-delete dialog: it only dismisses the dialog and leaves the selection
 * as it is.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.fragment;

import android.content.DialogInterface;

/**
 * 取消删除：关闭对话框，不发请求。
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	private final ShopVisitFragment fragment;

	DeleteCancelListener(ShopVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
