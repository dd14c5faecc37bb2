/*
 * Closes the image-viewing activity on any click of the view this listener is attached to, with no
 * further checks.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.view.View;

/**
 * 点大图：关闭图片查看界面。
 */
class ImageViewClickListener implements View.OnClickListener {

	private final ImageViewActivity activity;

	ImageViewClickListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
