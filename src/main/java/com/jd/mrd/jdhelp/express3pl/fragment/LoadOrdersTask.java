/*
 * AsyncTask for the to-be-uploaded page: doInBackground reads the saved pending-report orders and
 * one page of not-yet-uploaded files, and onPostExecute, on the main thread, merges them into the
 * fragment's orderList, skipping order ids already present. A failure in the background yields an
 * empty result instead of crashing.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.util.Page;

import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 后台加载待上传订单的一页：签名数据还未上传的订单文件，第一页前面再加上签名数据已上传、电子签收待上报的本地订单。
 * firstLoad 时替换列表，否则追加；追加时没有更多数据则页号退回。
 */
class LoadOrdersTask extends AsyncTask<Page<OrderInfo>, Void, List<OrderInfo>> {

	private final OrderToBeUploadFragment fragment;
	private final boolean firstLoad;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it on the
	 * main thread; stays null if the read threw, and the fragment then keeps its previous set.
	 */
	private HashSet<SignOrderInfoBean> signedOrders;

	LoadOrdersTask(OrderToBeUploadFragment fragment, boolean firstLoad) {
		this.fragment = fragment;
		this.firstLoad = firstLoad;
	}

	@Override
	protected List<OrderInfo> doInBackground(Page<OrderInfo>... params) {
		List<OrderInfo> result = new ArrayList<OrderInfo>();
		try {
			signedOrders = fragment.dataHelper.getSignedOrders();
			Page<OrderInfo> page = fragment.dataHelper.queryToBeUpload(params[0]);
			if (page != null && page.getResult() != null) {
				result.addAll(page.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(List<OrderInfo> result) {
		// The fragment may have been detached while the task ran, and touching its views then
		// would fail.
		if (fragment.mActivity == null || !fragment.isAdded()) {
			return;
		}
		if (signedOrders != null) {
			fragment.signedOrders = signedOrders;
		}
		if (firstLoad) {
			fragment.orderList.clear();
			if (fragment.signedOrders != null) {
				for (SignOrderInfoBean signOrder : fragment.signedOrders) {
					if (signOrder.orderInfo != null && !contains(signOrder.orderInfo.getOrderId())) {
						fragment.orderList.add(signOrder.orderInfo);
					}
				}
			}
		}
		int added = 0;
		for (OrderInfo order : result) {
			if (!contains(order.getOrderId())) {
				fragment.orderList.add(order);
				added++;
			}
		}
		// Example: a footer load for page 3 that adds nothing sets pageNo back to 2, so the next
		// pull asks for page 3 again; the floor keeps it at 1.
		if (!firstLoad && added == 0) {
			fragment.pageNo = Math.max(1, fragment.pageNo - 1);
			fragment.page.setPageNo(fragment.pageNo);
			Toast.makeText(fragment.mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
		}
		fragment.adapter.notifyDataSetChanged();
		if (firstLoad) {
			fragment.refreshView.onHeaderRefreshComplete();
		} else {
			fragment.refreshView.onFooterRefreshComplete();
		}
	}

	private boolean contains(String orderId) {
		for (OrderInfo order : fragment.orderList) {
			if (TextUtils.equals(order.getOrderId(), orderId)) {
				return true;
			}
		}
		return false;
	}
}
