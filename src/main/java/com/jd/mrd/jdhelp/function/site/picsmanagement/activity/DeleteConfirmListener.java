/*
 * Confirm button of the folder-delete dialog: it deletes the selected folders under rootPath and
 * drops them from storeItems. It then resets the editing and checked flags of every remaining
 * item, restores the settings layout and shows a toast that depends on whether every deletion
 * succeeded.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.file.FileOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除照片夹对话框的“确定”：删掉所选照片夹（连同其中的图片），从列表移除并退出编辑状态。
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final ShopVisitPicsNewActivity activity;

	DeleteConfirmListener(ShopVisitPicsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A snapshot of the selection, so the delete and the list removal both work on the same
		// fixed set of items.
		List<StoreItemBean> toDelete = new ArrayList<StoreItemBean>(activity.selectedItems);
		boolean allDeleted = FileOperation.deleteFolders(activity.rootPath, toDelete);
		// Items leave the list even when deleteFolders reports that not all deletions succeeded.
		activity.storeItems.removeAll(toDelete);
		activity.selectedItems.clear();
		for (StoreItemBean item : activity.storeItems) {
			item.setEditing(false);
			item.setChecked(false);
		}
		activity.showSetLayout();
		activity.adapter.notifyDataSetChanged();
		Toast.makeText(activity, allDeleted ? "照片夹删除成功！" : "部分照片夹不存在！", Toast.LENGTH_SHORT).show();
	}
}
