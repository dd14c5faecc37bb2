/*
 * Shows one order's details. onCreate sets the layout, looks up the views and sends a request for
 * the order number passed in the intent extra "orderNo". onSuccess parses the reply into an
 * OrderDetail, fills the text views, masks the phone number and rebuilds the item rows, then posts
 * two tasks on the activity's Handler. onDestroy empties that Handler, so tasks still queued do
 * not run once the activity is destroyed.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.function.order.model.OrderDetail;
import com.jd.mrd.jdmobileeclp.function.order.model.OrderSku;
import com.jd.mrd.jdmobileeclp.function.order.model.TraceItem;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.util.LogUtils;

import java.util.List;

/**
 * description :
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity {

	private TextView shopNameView;
	private TextView platformView;
	private TextView orderIdView;
	private TextView orderDateView;
	private TextView userNameView;
	private TextView userPhoneView;
	private TextView waybillNoView;
	private TextView outWarehouseView;

	private LinearLayout skuContainer;

	// 详情实体类
	OrderDetail detail;
	// 订单号
	private String orderNo;
	// 布局视图
	ViewGroup viewGroup;
	// 用于投递任务的Handler
	private Handler handler = new Handler();

	/**
	 * 投递刷新任务
	 */
	private void scheduleRefresh() {
		handler.post(new RefreshTask(this));
	}


	/**
	 * 延迟500毫秒投递加载任务
	 */
	private void scheduleDelayedLoad() {
		handler.postDelayed(new DelayedLoadTask(this), 500);
	}

	/** 标签 */
	String logTag = OrderDetailActivity.class.getSimpleName();

	/**
	 * 填充商品信息列表
	 */
	private void fillSkuList() {
		List<OrderSku> skuList = detail.getSkuList();
		// A null or empty list returns without clearing the container, so rows from an earlier
		// result remain.
		if (skuList != null && skuList.size() > 0) {
			skuContainer.removeAllViews();
			for (int i = 0; i < skuList.size(); i++) {
				OrderSku sku = skuList.get(i);
				// Inflated without a parent, so the item root's own layout params are not applied;
				// the WRAP_CONTENT params below are passed to addView instead.
				View itemView = getLayoutInflater().inflate(
						LayoutRes.eclp_activity_order_detail_sku_listtem, null);
				TextView nameView = (TextView) itemView
						.findViewById(IdRes.tv_order_detail_sku_name);
				TextView qtyView = (TextView) itemView
						.findViewById(IdRes.tv_order_detail_sku_qty);
				nameView.setText(sku.getName());
				qtyView.setText("库存：" + sku.getStock());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				skuContainer.addView(itemView, params);
			}
		}
	}

	final void bindTraceItem(View itemView, TraceItem item) {
		((TextView) itemView.findViewById(IdRes.trace_item_message)).setText(item.getMessage());
		((TextView) itemView.findViewById(IdRes.trace_item_create_time)).setText(item.getCreateTime());
	}

	/**
	 * 联网获取订单数据
	 */
	public void requestOrderDetail() {
		// A missing extra gives a null orderNo, which is passed to addParam unchanged.
		orderNo = getIntent().getStringExtra("orderNo");
		HttpRequest request = new HttpRequest();
		request.setBaseUrl(AppConstants.BASE_URL);
		request.setPath("so/getSoDetail");
		request.addParam("soNo", orderNo);
		HttpExecutor.execute(request, this, this);
	}


	/**
	 * 获取布局资源文件对象
	 */
	public void getFocusedEditText() {
		// Every lookup depends on setContentView having run first; otherwise findViewById returns
		// null.
		skuContainer = (LinearLayout) findViewById(IdRes.ll_order_detail_sku);
		shopNameView = (TextView) findViewById(IdRes.tv_order_detail_shopname);
		platformView = (TextView) findViewById(IdRes.tv_order_detail_platform);
		orderIdView = (TextView) findViewById(IdRes.tv_order_detail_orderid);
		orderDateView = (TextView) findViewById(IdRes.tv_order_detail_orderdate);
		userNameView = (TextView) findViewById(IdRes.tv_order_detail_username);
		userPhoneView = (TextView) findViewById(IdRes.tv_order_detail_userphone);
		waybillNoView = (TextView) findViewById(IdRes.tv_order_detail_waybill_no);
		outWarehouseView = (TextView) findViewById(IdRes.tv_order_detail_outwarehouse);
		setTitle2("订单详情");
		initBackButton();

	}

	/**
	 * 初始化界面布局
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are looked up before the request is sent, so they are already assigned by the
		// time onSuccess fills them.
		setContentView(LayoutRes.eclp_activity_order_detail);
		getFocusedEditText();
		requestOrderDetail();

	}

	@Override
	public void onError(String error) {
		super.onError(error);

	}

	@Override
	protected void onDestroy() {
		// A null token removes all pending callbacks and messages, including both tasks posted
		// from onSuccess.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onSuccess(Object obj, String message) {
		super.onSuccess(obj, message);
		LogUtils.info(logTag, "-------------onSuccess:"+obj.toString());
		// If parsing yields null, no view changes and neither task is posted.
		detail = JsonUtils.fromJson(obj.toString(), OrderDetail.class);
		if (detail != null) {

			shopNameView.setText(detail.getShopName());
			platformView.setText(detail.getPlatform());
			orderIdView.setText(detail.getOrderId());
			orderDateView.setText(detail.getOrderDate());
			userNameView.setText(detail.getUserName());
			// 隐藏手机号第4到第7位
			String phone = detail.getUserPhone();
			// Example: 13812345678 becomes 138****5678, and a string of exactly seven characters
			// such as 1234567 becomes 123****. Null or shorter values are shown unchanged.
			userPhoneView.setText(phone != null && phone.length() >= 7
					? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
			waybillNoView.setText(detail.getWaybillNo());
			outWarehouseView.setText(detail.getOutWarehouse());
			fillSkuList();
			// 投递后续任务
			scheduleRefresh();
			scheduleDelayedLoad();
		}
	}

}
