/*
 * AsyncTask for the uploaded page: the background step reads one page of uploaded order files,
 * passes them through the fragment's removeUploaded and drops any order id still saved as pending
 * report. The main-thread step merges the rest into orderList, tracking ids in orderIds so
 * duplicates are skipped.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.util.Page;

import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.jdhelp.express3pl.data.ExpressDataHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 后台加载已上传订单的一页：签名数据已上传的订单文件，去掉电子签收还未上报成功的本地订单（这些仍在待上传页）。
 * firstLoad 时替换列表，否则追加；追加时没有更多数据则页号退回。
 */
class LoadUploadedTask extends AsyncTask<Page<OrderInfo>, Void, List<OrderInfo>> {

	private final OrderUpLoadedFragment fragment;
	private final boolean firstLoad;
	private final ExpressDataHelper dataHelper = new ExpressDataHelper();

	LoadUploadedTask(OrderUpLoadedFragment fragment, boolean firstLoad) {
		this.fragment = fragment;
		this.firstLoad = firstLoad;
	}

	@Override
	protected List<OrderInfo> doInBackground(Page<OrderInfo>... params) {
		List<OrderInfo> result = new ArrayList<OrderInfo>();
		try {
			Page<OrderInfo> page = dataHelper.queryUploaded(params[0]);
			if (page != null && page.getResult() != null) {
				result.addAll(page.getResult());
			}
			result = fragment.removeUploaded(result);
			// 订单对象按实例比较，这里再按订单号去掉本地待上报的订单
			HashSet<String> pendingIds = new HashSet<String>();
			for (SignOrderInfoBean signOrder : dataHelper.getSignedOrders()) {
				if (signOrder.orderInfo != null) {
					pendingIds.add(signOrder.orderInfo.getOrderId());
				}
			}
			Iterator<OrderInfo> iterator = result.iterator();
			while (iterator.hasNext()) {
				if (pendingIds.contains(iterator.next().getOrderId())) {
					iterator.remove();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(List<OrderInfo> result) {
		if (fragment.mActivity == null || !fragment.isAdded()) {
			// Skips the update if the fragment was detached while the task ran.
			return;
		}
		if (firstLoad) {
			fragment.orderList.clear();
			// orderIds must be cleared together with orderList, or a reload would skip every order
			// already seen.
			fragment.orderIds.clear();
		}
		int added = 0;
		for (OrderInfo order : result) {
			if (!fragment.orderIds.contains(order.getOrderId())) {
				fragment.orderIds.add(order.getOrderId());
				fragment.orderList.add(order);
				added++;
			}
		}
		if (!firstLoad && added == 0) {
			// Example: a footer load of page 4 that adds nothing sets pageNo back to 3; the floor
			// keeps it at 1.
			fragment.pageNo = Math.max(1, fragment.pageNo - 1);
			Toast.makeText(fragment.mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
		}
		fragment.adapter.notifyDataSetChanged();
		if (firstLoad) {
			fragment.refreshView.onHeaderRefreshComplete();
		} else {
			fragment.refreshView.onFooterRefreshComplete();
		}
	}
}
