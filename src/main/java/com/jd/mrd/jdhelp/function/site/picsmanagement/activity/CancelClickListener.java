/*
 * Cancel button on the local image picker: it finishes ShowLocalImageActivity with RESULT_CANCELED
 * and no selection, so nothing is uploaded.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * “取消”按钮：不上传，以结果码 0 返回本地相册并关闭本页（本地相册收到后也关闭）。
 */
class CancelClickListener implements View.OnClickListener {

	private final ShowLocalImageActivity activity;

	CancelClickListener(ShowLocalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The class on the intent starts nothing; the intent only carries the result back to the
		// caller.
		intent.setClass(activity, LocalAlbumActivity.class);
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}
}
