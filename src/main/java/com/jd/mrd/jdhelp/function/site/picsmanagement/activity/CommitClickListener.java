/*
 * Checks the picker's selection, compresses each chosen image and hands the files to
 * ShowLocalImageActivity.uploadImages. The checks run in order: album total, per-upload cap, then
 * empty selection. The first check that fails shows a toast and stops.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.view.View;
import android.widget.Toast;

import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * “上传”按钮：相册总数不超过 50 张、一次不超过 5 张；所选图片压缩后一批上传。
 */
class CommitClickListener implements View.OnClickListener {

	/**
	 * Cap on the pictures already in the album (FileBean.picPaths) plus the new selection.
	 */
	static final int MAX_ALBUM_PICS = 50;

	static final int MAX_UPLOAD_PICS = 5;

	private final ShowLocalImageActivity activity;

	CommitClickListener(ShowLocalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int selected = activity.selectedPaths.size();
		// With 47 existing and 4 selected the total is 51, which is over 50, so the tap is
		// rejected even though 4 is within the per-upload cap.
		if (FileBean.picPaths.size() + selected > MAX_ALBUM_PICS) {
			Toast.makeText(activity, "图片数量不能超过50张！", Toast.LENGTH_LONG).show();
			return;
		}
		if (selected > MAX_UPLOAD_PICS) {
			Toast.makeText(activity, "上传照片不能超过5张！", Toast.LENGTH_LONG).show();
			return;
		}
		if (selected == 0) {
			Toast.makeText(activity, "请选择要上传的图片!", Toast.LENGTH_LONG).show();
			return;
		}
		// 压缩失败（返回 null）的图片不上传
		Set<String> files = new HashSet<String>();
		for (String path : activity.selectedPaths) {
			String compressed = NativeImageLoader.getInstance().compressImage(path);
			if (compressed != null) {
				files.add(compressed);
			}
		}
		// The code stops only when every compression failed; if just some fail, the rest are still
		// uploaded with no notice.
		if (files.isEmpty()) {
			Toast.makeText(activity, "图片压缩失败！", Toast.LENGTH_LONG).show();
			return;
		}
		activity.uploadImages(files);
	}
}
