/*
 * Starts a batch upload of all pending orders when the bottom upload button is tapped, by handing
 * the tap straight to the fragment's uploadAll.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.view.View;

/**
 * 待上传页底部“上传”：批量上传全部待上传订单
 */
class UploadClickListener implements View.OnClickListener {

	private final OrderToBeUploadFragment fragment;

	UploadClickListener(OrderToBeUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.uploadAll();
	}
}
