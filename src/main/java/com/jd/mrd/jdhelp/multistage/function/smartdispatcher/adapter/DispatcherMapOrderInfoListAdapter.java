/*
 * Order/goods list for the map popup, drawn by DispatchCarOrderInfoListAdapter. Each group row has
 * its call icon and phone text rebound to the listener given at construction.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;

import java.util.List;

/**
 * 地图页订单弹窗的订单/商品两级列表，显示方式同车次订单列表；
 * 拨号图标和电话文字的点击交给传入的 listener（弹窗本身），而不是页面。
 */
public class DispatcherMapOrderInfoListAdapter extends DispatchCarOrderInfoListAdapter {

	private View.OnClickListener listener;

	public DispatcherMapOrderInfoListAdapter(BaseActivity activity, List<Order> orders, View.OnClickListener listener) {
		super(activity, orders);
		this.listener = listener;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The parent builds or recycles the row first. Both click targets are then set again on
		// every call, so recycled rows also get this listener.
		View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
		// With a null listener, or no row, the view is returned exactly as the parent built it.
		if (listener != null && view != null) {
			View callImage = view.findViewById(R.id.dispatch_order_custom_call_iv);
			View telText = view.findViewById(R.id.dispatch_order_custom_tel_tv);
			if (callImage != null) {
				callImage.setOnClickListener(listener);
			}
			if (telText != null) {
				telText.setOnClickListener(listener);
			}
		}
		return view;
	}
}
