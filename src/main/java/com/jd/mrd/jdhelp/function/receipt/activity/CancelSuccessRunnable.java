/*
 * Success step of a receipt cancellation: shows a short toast, then calls clearInfo to reset the
 * apply screen's fields.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.widget.Toast;

/**
 * 取消收货成功后（在主线程）提示并清空界面。
 */
class CancelSuccessRunnable implements Runnable {

	private final ReceiptCancelApplyActivity activity;

	CancelSuccessRunnable(ReceiptCancelApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "取消收货成功", Toast.LENGTH_SHORT).show();
		activity.clearInfo();
	}
}
