/*
 * Shows the details of one dispatch order. The screen takes an Order from the intent and uses its
 * order number to request the server's detail data. When the reply for a URL ending in
 * "getOrderDetailInfo" arrives, it fills the header text views and an expandable order list. Every
 * group in that list is expanded and cannot be collapsed by tapping. The "choice" counts equal the
 * dispatcher's totals only when the passed order is selected, and are zero otherwise. Tapping a
 * customer phone view calls the number of the Order stored as that view's tag.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchSingleOrderInfoListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.DispatcherWithOrdersBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherListBeanDto;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.tencent.stat.StatService;

/*
 * 订单信息
 */
public class SmartDispatcherSingleInfoActivity extends BaseActivity {

	private TextView orderIdText;

	private TextView choiceOrderText;

	private TextView totalOrderText;

	private TextView choiceGoodsText;

	private TextView totalGoodsText;

	private TextView platformNumText;

	private TextView deliverNumText;

	private TextView getNumText;

	private ExpandableListView orderListView;

	private TextView collectionsValueText;

	private Order order;

	private DispatchSingleOrderInfoListAdapter adapter;

	private String totalOrderFormat;

	private String totalGoodsFormat;

	private String deliverFormat;

	/**
	 * Set only in refreshView: it is the dispatcher's order count when the order is selected,
	 * otherwise 0.
	 */
	private int choiceOrderCount;

	private int choiceGoodsCount;

	private String orderNo;

	/**
	 * Starts as an empty bean in initData and is replaced by the server data in onSuccessCallBack.
	 * A null reply is also replaced by a fresh empty bean.
	 */
	private DispatcherWithOrdersBean dispatcherWithOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.trackCustomKVEvent(this,
				"multistage-smartload-select-oder-details-pv", null);
		setContentView(R.layout.multistage_activity_dispatch_single_info);
		// initView must run before initData, because initData sets the adapter on orderListView.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		orderIdText = (TextView) findViewById(R.id.tv_dispatch_order_info_id_value);
		choiceOrderText = (TextView) findViewById(R.id.tv_dispatch_order_info_choice_order);
		totalOrderText = (TextView) findViewById(R.id.tv_dispatch_order_info_total_order);
		choiceGoodsText = (TextView) findViewById(R.id.tv_dispatch_order_info_choice_goods);
		totalGoodsText = (TextView) findViewById(R.id.tv_dispatch_order_info_total_goods);
		platformNumText = (TextView) findViewById(R.id.tv_dispatch_order_info_platform_num_value);
		deliverNumText = (TextView) findViewById(R.id.tv_dispatch_order_info_deliver_num);
		getNumText = (TextView) findViewById(R.id.tv_dispatch_order_info_get_num);
		orderListView = (ExpandableListView) findViewById(R.id.el_dispatch_car_order);
		collectionsValueText = (TextView) findViewById(R.id.dispatch_order_info_collections_value_tv);
		setBackBtn();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		// The extra key is this class's simple name, so a caller must store the Order under
		// "SmartDispatcherSingleInfoActivity".
		order = getIntent().getParcelableExtra(
				SmartDispatcherSingleInfoActivity.class.getSimpleName());
		// Without an order there is no order number to query, so the screen closes and the request
		// below is skipped.
		if (order == null) {
			finish();
			return;
		}
		orderNo = order.getOrderNo();

		dispatcherWithOrders = new DispatcherWithOrdersBean();

		setBarTitel("订单详情");

		// Each format string is loaded once per instance. deliverFormat takes two arguments (an
		// order count and a goods count) and is reused for both the deliver row and the get row in
		// refreshView.
		if (TextUtils.isEmpty(totalOrderFormat)) {
			totalOrderFormat = getString(R.string.multistage_dispatch_bottom_order);
		}
		if (TextUtils.isEmpty(totalGoodsFormat)) {
			totalGoodsFormat = getString(R.string.multistage_dispatch_bottom_goods);
		}
		if (TextUtils.isEmpty(deliverFormat)) {
			deliverFormat = getString(R.string.multistage_dispatch_order_info_item_value);
		}

		// The adapter starts with a null list; refreshView gives it the server's order list.
		adapter = new DispatchSingleOrderInfoListAdapter(this, null);
		orderListView.setAdapter(adapter);
		// Hides the expand arrows, because groups are kept expanded.
		orderListView.setGroupIndicator(null);

		// The activity is passed both as context and as callback, so the reply lands in
		// onSuccessCallBack, which then calls refreshView.
		SmartSendRequestControl.queryOrderDetailInfo(CommonBase.getOperatorCode(), orderNo, this, this);

	}

	/**
	 * 更新
	 */
	public void refreshView() {

		// Depends on order from initData and on dispatcherWithOrders from the success callback, so
		// it is only called after the reply arrives.
		if (order.isSelect()) {
			choiceOrderCount = dispatcherWithOrders.getDispatcher()
					.getOrderCount();
			choiceGoodsCount = dispatcherWithOrders.getDispatcher()
					.getGoodsCount();

		} else {
			choiceOrderCount = 0;
			choiceGoodsCount = 0;
		}

		orderIdText.setText(dispatcherWithOrders.getDispatcher().getDispatchNo());
		choiceOrderText.setText(choiceOrderCount + "");
		totalOrderText.setText(String.format(totalOrderFormat,
				dispatcherWithOrders.getDispatcher().getOrderCount()));
		choiceGoodsText.setText(choiceGoodsCount + "");
		totalGoodsText.setText(String.format(totalGoodsFormat,
				dispatcherWithOrders.getDispatcher().getGoodsCount()));
		platformNumText.setText(dispatcherWithOrders.getDispatcher().getDockNo());
		deliverNumText.setText(String.format(deliverFormat,
				dispatcherWithOrders.getDispatcher().getWaybillOrderCount(),
				dispatcherWithOrders.getDispatcher().getWaybillOrderGoodsCount()));
		getNumText.setText(String.format(deliverFormat,
				dispatcherWithOrders.getDispatcher().getRevokeOrderCount(),
				dispatcherWithOrders.getDispatcher().getRevokeOrderGoodsCount()));
		collectionsValueText.setText(dispatcherWithOrders.getDispatcher().getGroupNo());

		adapter.setOrderList(dispatcherWithOrders.getOrderList());
		// Groups are expanded after the list is set, so each order shows its child rows at once.
		for (int i = 0; i < dispatcherWithOrders.getOrderList().size(); i++) {
			// 展开
			orderListView.expandGroup(i);
		}

	}

	@Override
	public void setListener() {
		orderListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,
							int groupPosition, long id) {
						// Returning true consumes the group click, so a tap never collapses the
						// expanded groups.
						return true;
					}
				});
	}

	@Override
	public <T> void onSuccessCallBack(T data, String url) {
		super.onSuccessCallBack(data, url);
		// Only the order-detail reply is handled here; other URLs get just the base class
		// handling.
		if (url.endsWith("getOrderDetailInfo")) {
			dispatcherWithOrders = ((SmartDispatcherListBeanDto) data).getData();
			if (dispatcherWithOrders == null)
				dispatcherWithOrders = new DispatcherWithOrdersBean();
			refreshView();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// The phone text and the call icon both lead to the same call.
		if (id == R.id.dispatch_order_custom_tel_tv || id == R.id.dispatch_order_custom_call_iv) {
			callCustomer(v);
		}
	}

	private void callCustomer(View view) {

		// The clicked view must carry its Order as the tag; the number comes from that Order, not
		// from the field of the same name.
		Order order = (Order) view.getTag();

		// ACTION_CALL places the call directly rather than opening the dialer, and Android
		// requires the CALL_PHONE permission for it.
		Intent in = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + order.getCustomerTel()));
		startActivity(in);
	}
}
