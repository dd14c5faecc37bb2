/*
 * Cancel button of the folder-delete dialog: it unchecks every selected item, empties
 * selectedItems and redraws the list.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.DialogInterface;

import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

/**
 * 删除照片夹对话框的“取消”：不删除，清掉所选项（仍停在编辑状态）。
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	private final ShopVisitPicsNewActivity activity;

	DeleteCancelListener(ShopVisitPicsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (StoreItemBean item : activity.selectedItems) {
			item.setChecked(false);
		}
		// The selection is cleared only after each item's checked flag has been reset. The items'
		// editing flags are left as they are.
		activity.selectedItems.clear();
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
