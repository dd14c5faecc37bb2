/*
 * Uploads one pending order on a worker thread: it sends the signature data, and on success saves
 * the signed order and asks the UI thread to report the e-sign receipt. A static latch makes the
 * task wait for ResultHandler, up to RESULT_TIMEOUT_SECONDS, so only one report is in flight at a
 * time. A static counter tracks tasks that were created and not yet finished. The handler uses it
 * to decide when to close the progress dialog and send MSG_FINISHED.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.com.belnovio.pki.api.android.ext.upload.UploadResult;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.jdhelp.express3pl.bean.UserInfoBean;
import com.jd.mrd.jdhelp.express3pl.util.SignatureHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 上传一笔签收订单（在上传线程里执行）：先上传签名数据，成功后把订单记到本地，
 * 交给界面线程上报物流电子签收，并等上报结果回来（最多 RESULT_TIMEOUT_SECONDS 秒）再结束，
 * 这样同一时间只有一笔在上报，页面的 currentOrder 对得上回来的结果。
 */
class UploadTask implements Runnable {

	/**
	 * Longest wait in seconds for a report result; when it runs out the task simply finishes as if
	 * the result had come.
	 */
	private static final int RESULT_TIMEOUT_SECONDS = 20;

	/** 已提交还没结束的上传任务数 */
	private static final AtomicInteger RUNNING = new AtomicInteger(0);

	/** 正在等上报结果的任务 */
	private static volatile CountDownLatch resultLatch;

	private final OrderToBeUploadFragment fragment;
	private final OrderInfo order;
	private final int index;
	private final boolean lastOne;
	private final Context context;

	UploadTask(OrderToBeUploadFragment fragment, OrderInfo order, int index, boolean lastOne) {
		this.fragment = fragment;
		this.order = order;
		this.index = index;
		this.lastOne = lastOne;
		// Needs the fragment's activity to be attached when the task is built; the application
		// context is kept so the worker doesn't hold the activity.
		this.context = fragment.mActivity.getApplicationContext();
		// The count goes up when the task is built, not when it runs, so queued tasks that haven't
		// started already count as running.
		RUNNING.incrementAndGet();
	}

	static int running() {
		return RUNNING.get();
	}

	/**
	 * 上报结果已回来（ResultHandler 调用）
	 */
	static void resultArrived() {
		// Read into a local once, because the upload thread may set the static field to null
		// between the check and the countDown.
		CountDownLatch latch = resultLatch;
		if (latch != null) {
			latch.countDown();
		}
	}

	@Override
	public void run() {
		try {
			UploadResult result = fragment.dataHelper.uploadSignData(order, context);
			// Success means the result lists at least one successful item; a null or empty list
			// counts as failure and goes to MSG_SIGN_FAILED.
			boolean success = result.getSuccList() != null && !result.getSuccList().isEmpty();
			if (success) {
				SignOrderInfoBean signOrder = fragment.newSignOrder(order);
				UserInfoBean user = SignatureHelper.getUserInfo();
				// The signed order records the logged-in user's account and real name before it is
				// saved locally.
				signOrder.erp = user.getName();
				signOrder.name = user.getRealName();
				fragment.dataHelper.saveSignedOrder(signOrder);

				CountDownLatch latch = new CountDownLatch(1);
				// The latch is published before the message is sent, so a fast result from the UI
				// thread always finds a latch to release.
				resultLatch = latch;
				fragment.uploadHandler.obtainMessage(UploadHandler.MSG_SIGN_UPLOADED, index, 0, signOrder).sendToTarget();
				// A timeout is not treated as an error; the task carries on and frees the slot for
				// the next order.
				latch.await(RESULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
				resultLatch = null;
			} else {
				Message msg = fragment.uploadHandler.obtainMessage(UploadHandler.MSG_SIGN_FAILED, index, 0, order);
				Bundle data = new Bundle();
				data.putString(UploadHandler.KEY_MESSAGE, result.getMsg());
				msg.setData(data);
				msg.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failure in the signature library, is reported to the UI
			// like a failed upload, with the exception message as the reason.
			Message msg = fragment.uploadHandler.obtainMessage(UploadHandler.MSG_SIGN_FAILED, index, 0, order);
			Bundle data = new Bundle();
			data.putString(UploadHandler.KEY_MESSAGE, e.getMessage());
			msg.setData(data);
			msg.sendToTarget();
		} finally {
			int left = RUNNING.decrementAndGet();
			// MSG_FINISHED goes out when the last task is flagged or when the counter reaches
			// zero, for example after the third of three tasks ends.
			if (lastOne || left == 0) {
				fragment.uploadHandler.sendEmptyMessage(UploadHandler.MSG_FINISHED);
			}
		}
	}
}
