/*
 * Shows one order's details in a translucent, title-less dialog. The caller hands in the order
 * with setOrder before showing the dialog, and onCreateView asks SmartSendRequestControl for that
 * order's detail, with this fragment as the callback. A success callback whose tag ends with
 * getOrderDetailInfo binds the returned order list to an expandable list, with each group expanded
 * and group taps swallowed. Clicks on the adapter's call icon or phone text dial the customer of
 * the Order stored in the clicked view's tag, and the bottom button closes the dialog.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatcherMapOrderInfoListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.DispatcherWithOrdersBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherListBeanDto;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.List;

public class OrderInfoDialogFragment extends DialogFragment implements View.OnClickListener, IHttpCallBack {

	/**
	 * Set in onAttach by casting the host, so the host activity must be a BaseActivity; it is
	 * passed to the detail request and to the list adapter.
	 */
	public BaseActivity activity;

	private ExpandableListView listView;
	private Order order;
	private DispatcherWithOrdersBean dispatcherWithOrders;
	private List<Order> orders;

	private DispatcherMapOrderInfoListAdapter adapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseActivity) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View content = inflater.inflate(R.layout.multistage_fragment_orderinfo_dialog, container, false);

		listView = (ExpandableListView) content.findViewById(R.id.el_dispatch_car_order);
		content.findViewById(R.id.btn_dispatch_confirm_bottom).setOnClickListener(this);
		listView.setGroupIndicator(null);

		// If setOrder was never called, or was only given null, no request is made and the list
		// stays empty.
		if (order != null) {
			SmartSendRequestControl.queryOrderDetailInfo(CommonBase.getAppUsername(), order.getOrderNo(), activity, this);
		}

		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group clicks, so groups cannot be collapsed and stay
				// open as setupAdapter left them.
				return true;
			}

		});
		return content;
	}

	/**
	 * 设置订单
	 */
	public void setOrder(Order order) {
		// A null argument keeps any order set earlier instead of clearing it.
		if (order == null) {
			return;
		}
		this.order = order;
	}

	/**
	 * 设置适配器
	 */
	public void setupAdapter() {
		// Returns without building the adapter when no activity has been attached.
		if (activity == null) {
			return;
		}
		// The fragment is passed as the click listener, so the adapter's call controls route back
		// into onClick.
		adapter = new DispatcherMapOrderInfoListAdapter(activity, orders, this);
		listView.setAdapter(adapter);

		// Expands groups 0 through orders.size() - 1.
		for (int i = 0; i < orders.size(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_dispatch_confirm_bottom == v.getId()) {
			dismiss();
		} else if (R.id.dispatch_order_custom_call_iv == v.getId() || R.id.dispatch_order_custom_tel_tv == v.getId()) {
			callCustomer(v);
		}
	}

	/**
	 * 呼叫客户
	 */
	private void callCustomer(View v) {
		// Relies on the adapter having stored the Order as the view's tag. ACTION_CALL dials at
		// once and needs the CALL_PHONE permission.
		Order order = (Order) v.getTag();
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getCustomerTel())));
	}

	/**
	 * The start, error, cancel and failure callbacks do nothing, so a failed request leaves the
	 * dialog with an empty list.
	 */
	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {

	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public void onFailureCallBack(String tag, String errMsg) {

	}

	@Override
	public <T> void onSuccessCallBack(T param, String tag) {
		// Only the order-detail response is handled and other tags are ignored. A null data
		// payload is replaced by an empty bean, so getOrderList is read from a real object.
		if (tag.endsWith("getOrderDetailInfo")) {
			SmartDispatcherListBeanDto dto = (SmartDispatcherListBeanDto) param;
			dispatcherWithOrders = dto.getData();

			if (dispatcherWithOrders == null) {
				dispatcherWithOrders = new DispatcherWithOrdersBean();
			}
			orders = dispatcherWithOrders.getOrderList();
			setupAdapter();
		}
	}
}
