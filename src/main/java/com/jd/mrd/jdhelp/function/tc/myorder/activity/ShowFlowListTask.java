/*
 * Rebuilds the transport flow container from the given flow list, one inflated row per flow filled
 * in by the activity, then scrolls back to the top.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.R;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetFlow;

import java.util.ArrayList;

/**
 * 显示运输流程：清空流程列表后按顺序逐条加入（每条由 fillFlowItem 填内容），最后滚回顶部。
 */
class ShowFlowListTask implements Runnable {

	private final OrderDetailActivity activity;
	private final ArrayList<TransportSheetFlow> flowList;

	ShowFlowListTask(OrderDetailActivity activity, ArrayList<TransportSheetFlow> flowList) {
		this.activity = activity;
		this.flowList = flowList;
	}

	@Override
	public void run() {
		ViewGroup container = activity.transportListContainer;
		if (container == null) {
			// Looks the container up by id if the field is not set.
			container = (ViewGroup) activity.findViewById(R.id.lv_order_detail_transport_flow_list);
		}
		if (container == null) {
			return;
		}
		// Cleared first so that a rerun replaces the rows rather than adding to them; a null list
		// leaves the container empty.
		container.removeAllViews();
		if (flowList == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (TransportSheetFlow flow : flowList) {
			// attachToRoot is false, so each row gets the container's layout params and is filled
			// in before it is added.
			View itemView = inflater.inflate(R.layout.activity_tc_transport_flow_list_item, container, false);
			activity.fillFlowItem(itemView, flow);
			container.addView(itemView);
		}
		new ScrollToTopTask(activity).run();
	}
}
