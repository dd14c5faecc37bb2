/*
 * Confirm button of the shop-name dialog. It trims the name and rejects it if empty or already a
 * FolderPicMap key. Otherwise it creates the folder at shopVisitPicsDir plus the name, reloads the
 * pictures and dismisses the dialog.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 门店名称输入框的“确定”：在巡店照片目录下建以门店名命名的照片夹，并刷新列表。
 */
class ShopNameConfirmListener implements DialogInterface.OnClickListener {

	private final ShopVisitPicsActivity activity;

	private final EditText shopNameEdit;

	ShopNameConfirmListener(ShopVisitPicsActivity activity, EditText shopNameEdit) {
		this.activity = activity;
		this.shopNameEdit = shopNameEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String shopName = shopNameEdit.getText().toString().trim();
		// Because of the trim, a name made only of spaces counts as empty.
		if (TextUtils.isEmpty(shopName)) {
			Toast.makeText(activity, "门店名称不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only FolderPicMap keys are checked. On either rejection this method returns without
		// dismissing the dialog.
		if (activity.FolderPicMap.containsKey(shopName)) {
			Toast.makeText(activity, "该门店已存在！", Toast.LENGTH_LONG).show();
			return;
		}
		// tempPath is static and stays set afterwards; name A gives shopVisitPicsDir followed
		// directly by A, with no separator added.
		ShopVisitPicsActivity.tempPath = ShopVisitPicsActivity.shopVisitPicsDir + shopName;
		activity.ensureDir(ShopVisitPicsActivity.tempPath);
		activity.loadPictures();
		dialog.dismiss();
	}
}
