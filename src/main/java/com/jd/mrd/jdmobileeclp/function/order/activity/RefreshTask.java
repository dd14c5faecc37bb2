/*
 * Looks up the trace container on each run and stores it on the activity for DelayedLoadTask. A
 * missing container leaves viewGroup null, which DelayedLoadTask treats as nothing to fill.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.view.ViewGroup;

import com.jd.mrd.jdmobileeclp.R;

/**
 * 订单详情取回后刷新订单跟踪区：找到跟踪列表的容器并清空旧的记录
 */
class RefreshTask implements Runnable {

	private final OrderDetailActivity activity;

	RefreshTask(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewGroup = (ViewGroup) activity.findViewById(R.id.ll_order_detail_trace);
		if (activity.viewGroup != null) {
			activity.viewGroup.removeAllViews();
		}
	}
}
