/*
 * Receives the result of reporting one order's logistics e-sign receipt on the main thread. The
 * result always applies to the fragment's currentOrder, because UploadTask holds back the next
 * order until this result arrives. On success (arg1 0) the order is removed from local storage,
 * the signed set and the visible list. On failure the reason is saved so the order is retried on
 * the next upload. Every message, even one with no current order, releases the waiting upload
 * thread through UploadTask.resultArrived.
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

import java.util.Iterator;

/**
 * 物流电子签收（logisticsEntry）的结果：arg1 为 0 表示上报成功，该订单从本地记录和待上传列表里去掉；
 * 否则记下失败原因，下次上传时重报。结果对应的是页面的 currentOrder。
 */
class ResultHandler extends Handler {

	private final OrderToBeUploadFragment fragment;
	private final BaseFragment owner;

	ResultHandler(OrderToBeUploadFragment fragment, BaseFragment owner) {
		// Bound to the main looper, so the fragment's lists and adapter are touched only on the UI
		// thread, whatever thread posts the result.
		super(Looper.getMainLooper());
		this.fragment = fragment;
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message carries no order, so the order is read from the fragment; this holds only
		// while UploadTask lets one report run at a time.
		SignOrderInfoBean order = fragment.currentOrder;
		if (order != null && order.orderInfo != null) {
			String orderId = order.orderInfo.getOrderId();
			if (msg.arg1 == 0) {
				fragment.dataHelper.removeSignedOrder(orderId);
				removeSigned(orderId);
				removeFromList(orderId);
				// The adapter is refreshed only after both in-memory collections have dropped the
				// order, so the redrawn list no longer shows it.
				fragment.adapter.notifyDataSetChanged();
			} else {
				order.failMsg = "上报电子签收失败";
				// Saving the reason keeps it shown after the page is reloaded, not just on the
				// in-memory bean.
				fragment.dataHelper.updateFailMsg(orderId, order.failMsg);
				if (owner.mActivity != null) {
					Toast.makeText(owner.mActivity, orderId + " " + order.failMsg, Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Called on every path, including a null currentOrder, so the upload thread is never left
		// waiting for the full timeout.
		UploadTask.resultArrived();
		// The progress dialog is closed only once the shared counter of unfinished tasks reads
		// zero.
		if (UploadTask.running() == 0 && owner.mActivity != null) {
			ProgressDialogManager.getInstance().dismiss(owner.mActivity);
		}
	}

	private void removeSigned(String orderId) {
		if (fragment.signedOrders == null) {
			return;
		}
		// Removing through the iterator avoids a ConcurrentModificationException, and every entry
		// with a matching id is dropped, not just the first.
		Iterator<SignOrderInfoBean> iterator = fragment.signedOrders.iterator();
		while (iterator.hasNext()) {
			SignOrderInfoBean item = iterator.next();
			if (item.orderInfo != null && TextUtils.equals(item.orderInfo.getOrderId(), orderId)) {
				iterator.remove();
			}
		}
	}

	private void removeFromList(String orderId) {
		Iterator<OrderInfo> iterator = fragment.orderList.iterator();
		while (iterator.hasNext()) {
			if (TextUtils.equals(iterator.next().getOrderId(), orderId)) {
				iterator.remove();
			}
		}
	}
}
