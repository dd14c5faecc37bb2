/*
 * Runs on the main thread and receives progress from UploadTask's worker thread for each pending
 * order. A successful signature upload is passed on as a logistics e-sign report. A failed one
 * refreshes the list and shows a toast. The finished message closes the progress dialog and
 * reloads the first page. Message codes and the bundle key are shared with UploadTask, which
 * builds these messages.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.network_common.dialog.ProgressDialogManager;

import java.util.HashSet;

/**
 * 待上传页的上传进度（界面线程）：签名数据上传成功的订单接着上报物流电子签收；失败的刷新显示返回码；
 * 全部上传任务结束后关掉进度框并重新加载第一页。
 */
class UploadHandler extends Handler {

	static final int MSG_SIGN_UPLOADED = 1;
	static final int MSG_SIGN_FAILED = 2;
	static final int MSG_FINISHED = 3;
	static final String KEY_MESSAGE = "message";

	private final OrderToBeUploadFragment fragment;
	private final BaseFragment owner;

	UploadHandler(OrderToBeUploadFragment fragment, BaseFragment owner) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SIGN_UPLOADED:
			SignOrderInfoBean signOrder = (SignOrderInfoBean) msg.obj;
			if (fragment.signedOrders == null) {
				// The signed set is created on first use, so it stays null until an upload has
				// succeeded.
				fragment.signedOrders = new HashSet<SignOrderInfoBean>();
			}
			fragment.signedOrders.add(signOrder);
			// With the page gone no report is sent, so the waiting task is released at once
			// instead of blocking until its timeout.
			if (owner.mActivity == null) {
				UploadTask.resultArrived();
				return;
			}
			fragment.upload(signOrder.orderInfo);
			break;
		case MSG_SIGN_FAILED:
			OrderInfo order = (OrderInfo) msg.obj;
			fragment.adapter.notifyDataSetChanged();
			// The reason sits in the message bundle under KEY_MESSAGE. It follows a colon only
			// when it isn't empty, so order 123 with "timeout" reads "123 上传失败：timeout", and with
			// no reason the colon is left out.
			String message = msg.getData().getString(KEY_MESSAGE);
			if (owner.mActivity != null) {
				Toast.makeText(owner.mActivity, order.getOrderId() + " 上传失败"
						+ (TextUtils.isEmpty(message) ? "" : "：" + message), Toast.LENGTH_SHORT).show();
			}
			break;
		case MSG_FINISHED:
			if (owner.mActivity != null) {
				ProgressDialogManager.getInstance().dismiss(owner.mActivity);
				// Reloading through the header refresh fetches the first page again, which drops
				// orders that were uploaded during the batch.
				fragment.onHeaderRefresh(fragment.refreshView);
			}
			break;
		default:
			break;
		}
	}
}
