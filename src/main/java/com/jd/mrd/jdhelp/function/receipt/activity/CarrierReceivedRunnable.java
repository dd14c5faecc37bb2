/*
 * Success step after a receipt is submitted: shows a short toast, then resetPage clears the screen
 * for the next order.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.widget.Toast;

/**
 * 提交收货成功后（在主线程）提示并清空界面，准备下一单。
 */
class CarrierReceivedRunnable implements Runnable {

	private final ReceiptActivity activity;

	CarrierReceivedRunnable(ReceiptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "收货成功", Toast.LENGTH_SHORT).show();
		activity.resetPage();
	}
}
