/*
 * Inflates one row per trace record into activity.viewGroup. It must run after RefreshTask has
 * found and cleared that container; otherwise rows pile onto old ones, or nothing is added.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.view.View;

import com.jd.mrd.jdmobileeclp.R;
import com.jd.mrd.jdmobileeclp.function.order.model.TraceItem;

import java.util.List;

/**
 * 把订单详情里的跟踪记录逐条填进跟踪区（RefreshTask 找到并清空的容器）
 */
class DelayedLoadTask implements Runnable {

	private final OrderDetailActivity activity;

	DelayedLoadTask(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Returns quietly when the screen is closing, the container was not found, or no detail
		// has arrived yet.
		if (activity.isFinishing() || activity.viewGroup == null || activity.detail == null) {
			return;
		}
		List<TraceItem> traces = activity.detail.getTraceList();
		if (traces == null) {
			return;
		}
		for (TraceItem item : traces) {
			// Passing the parent with attachToRoot false keeps the row layout's params; the row is
			// added only after bindTraceItem has filled it.
			View itemView = activity.getLayoutInflater().inflate(R.layout.eclp_order_trace_item,
					activity.viewGroup, false);
			activity.bindTraceItem(itemView, item);
			activity.viewGroup.addView(itemView);
		}
	}
}
