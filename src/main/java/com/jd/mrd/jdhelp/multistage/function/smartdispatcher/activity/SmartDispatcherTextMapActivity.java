/*
 * Shows a suggested delivery order as a text list, built from the orders, position and time extras
 * of the launching Intent. The list view gets a swap flag that is true only for 40 orders or
 * fewer. onCreate calls initView, initData and setListener in that order, because binding needs
 * the views found first and listeners need guideImage to exist. A click either switches to the map
 * screen with the same three extras, opens a detail dialog for an order carried in the clicked
 * view's tag, or sends the current order numbers back to get a regenerated sequence. The reply
 * lands in onSuccessCallBack, which either shows the new list or restores the last good sequence
 * kept in originalOrders. On first entry a guide image is laid over the whole window, tracked by a
 * preference flag.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchTextMapExchangeListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartOrderBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.fragment.OrderInfoDialogFragment;
import com.jd.mrd.jdhelp.multistage.function.view.SwapListView;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能调度 文字版配送顺序页面
 */
public class SmartDispatcherTextMapActivity extends BaseActivity {

	/**
	 * 提货，标准达，京准达，半日达的复选框
	 */
	private CheckBox checkBoxGet, checkBoxNormal, checkBoxOnTime,
			checkBoxHalfDay;

	/**
	 * 返回上一页面的视图
	 */
	private LinearLayout returnLayout;

	/**
	 * 配送时间
	 */
	private TextView deliveryTimeView;

	/**
	 * 可左右滑动的列表控件
	 */
	private SwapListView listView;

	/**
	 * 可左右滑动的列表适配器
	 */
	private DispatchTextMapExchangeListAdapter adapter;

	/**
	 * 临时使用的订单列表
	 */
	private ArrayList<Order> orderList;

	/**
	 * 原始长按排序前的订单列表
	 */
	private ArrayList<Order> originalOrders;

	/**
	 * 运单请求获取的位置
	 */
	private Position position;

	/**
	 * 配送时间 毫秒值
	 */
	private long time;

	/**
	 * 长按提示信息
	 */
	private ImageView guideImage;

	/**
	 * 装饰视图
	 */
	private FrameLayout decorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StatService.trackCustomKVEvent(this,
				"multistage-smartload-text-pv", null);

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.multistage_activity_dispatch_text_map);

		// The order matters: initData fills views found by initView, and setListener attaches to
		// guideImage, which initView creates.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		checkBoxGet = (CheckBox) findViewById(R.id.cb_map_bottom_get);
		checkBoxNormal = (CheckBox) findViewById(R.id.cb_map_bottom_normal);
		checkBoxOnTime = (CheckBox) findViewById(R.id.cb_map_bottom_ontime);
		checkBoxHalfDay = (CheckBox) findViewById(R.id.cb_map_bottom_halfday);
		// 提货，标准达，京准达，半日达不可点击
		checkBoxGet.setClickable(false);
		checkBoxNormal.setClickable(false);
		checkBoxOnTime.setClickable(false);
		checkBoxHalfDay.setClickable(false);

		returnLayout = (LinearLayout) findViewById(R.id.ll_dispatch_map_return);
		deliveryTimeView = (TextView) findViewById(R.id.multistage_begin_delivery_time);
		listView = (SwapListView) findViewById(R.id.multistage_dispatch_text_exchange_list);

		// The guide view is created here, not in initData, so setListener can attach to it even
		// when initData returns early; the decor view is the window root, so the guide covers the
		// title bar too.
		guideImage = new ImageView(this);
		decorView = (FrameLayout) getWindow().getDecorView();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		this.setBarTitel("建议配送顺序");

		orderList = getIntent().getParcelableArrayListExtra("order");
		position = getIntent().getParcelableExtra("position");
		// A missing time extra gives 0.
		time = getIntent().getLongExtra("time", 0);

		// With no orders nothing is bound: adapter, originalOrders and the time text stay unset
		// and the guide is not shown.
		if (orderList == null || orderList.isEmpty()) {
			return;
		}
		// A separate list, so replacing or changing orderList leaves this snapshot intact;
		// onSuccessCallBack uses it to restore the last accepted sequence.
		originalOrders = new ArrayList<Order>();
		originalOrders.addAll(orderList);
		deliveryTimeView.setText(DateUtil.formatDate(time, "yyyy-MM-dd HH:mm"));
		// The flag is true only for 40 orders or fewer; with 41 orders it is false.
		listView.setSwapEnabled(this, orderList.size() <= 40);

		adapter = new DispatchTextMapExchangeListAdapter(this, orderList);
		listView.setAdapter(adapter);

		// 长按提示图片
		guideImage.setBackgroundResource(R.drawable.multistage_smart_long_press_sort_guide);
		guideImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 首次进入才显示长按
		if (isFirstStart()) {
			// The flag is written before the guide is shown, so it appears once even if the user
			// never taps it.
			markNotFirstStart();
			decorView.addView(guideImage);
		}
	}

	@Override
	public void setListener() {
		returnLayout.setOnClickListener(this);
		// 返回按钮监听事件
		this.findViewById(R.id.lv_bar_titel_back).setOnClickListener(this);
		this.findViewById(R.id.ll_dispatch_map_return).setOnClickListener(this);
		this.findViewById(R.id.ll_dispatch_map_recome).setOnClickListener(this);
		guideImage.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// The current orderList goes to the map screen, so it receives the sequence as it stands
		// now; finish() keeps this screen off the back stack.
		if (R.id.ll_dispatch_map_return == v.getId()) {
			StatService.trackCustomKVEvent(this,
					"multistage-smartload-text-switch", null);
			Intent intent = new Intent(this,
					SmartDispatcherTencentMapActivity.class);
			intent.putParcelableArrayListExtra("order", orderList);
			intent.putExtra("position", position);
			intent.putExtra("time", time);
			this.startActivity(intent);
			finish();
		} else if (R.id.tv_dispatch_text_map_order_item_info == v.getId()) {
			// This view gets no listener here; its tag must hold the Order, and a null tag is
			// ignored.
			Order order = (Order) v.getTag();

			if (order != null) {
				StatService.trackCustomKVEvent(this,
						"multistage-smartload-text-details-pv", null);
				showOrderInfo(order);
			}
		} else if (R.id.lv_bar_titel_back == v.getId()) {
			// Back goes to the large delivery menu rather than the previous screen.
			onBackPressed();
		} else if (R.id.ll_dispatch_map_recome == v.getId()) {
			StatService.trackCustomKVEvent(this,
					"multistage-smartload-text-regenerate", null);
			// The order numbers are collected in current list order, and that sequence is sent
			// with the user name, position and time; the result is handled in onSuccessCallBack
			// under an apiKey ending in getOrderLoadListAfterHandTune.
			List<String> list = new ArrayList<String>();

			for (Order order : orderList) {
				list.add(order.getOrderNo());
			}

			SmartSendRequestControl.queryOrderLoadListAfterHandTune(
					CommonBase.getAppUsername(), position, time, list, this,
					this);
		} else if (v == guideImage) {
			// Tapping the overlay removes it.
			decorView.removeView(guideImage);
		}
	}

	/**
	 * 显示订单信息对话框
	 * 
	 * @param order
	 */
	public void showOrderInfo(Order order) {
		OrderInfoDialogFragment fragment = new OrderInfoDialogFragment();
		fragment.setOrder(order);
		fragment.show(getSupportFragmentManager(), "OrderInfoDialogFragment");
	}

	public boolean isFirstStart() {
		SharedPreferences preferences = CommonBase.getSharedPreferences2();
		// The default is true, so a missing key counts as a first start.
		return preferences.getBoolean("isSortAty1stStart", true);
	}

	public void markNotFirstStart() {
		SharedPreferences preferences = CommonBase.getSharedPreferences2();
		// commit() writes synchronously, before the guide is added.
		preferences.edit().putBoolean("isSortAty1stStart", false).commit();
	}

	@Override
	public void onBackPressed() {
		goBackToLargeDelivery();
	}

	/**
	 * 跳转到商家大件配送首页面
	 */
	private void goBackToLargeDelivery() {
		LargedeLiveryControlUtil.backToMenu(this);
	}

	@Override
	public <T> void onSuccessCallBack(T entity, String apiKey) {
		super.onSuccessCallBack(entity, apiKey);

		// Other api keys are left to the base class.
		if (apiKey.endsWith("getOrderLoadListAfterHandTune")) {
			SmartOrderBeanDto data = (SmartOrderBeanDto) entity;
			// orderList now points to the server's list; a null result becomes an empty list so
			// the empty check below covers both cases.
			orderList = data.getData();
			if (orderList == null) {
				orderList = new ArrayList<Order>();
			}
			// An empty result restores the previous sequence, then reports failure. For example,
			// if 5 orders were sent and none came back, the same 5 are shown in their last
			// accepted order.
			if (orderList.isEmpty()) {
				orderList.addAll(originalOrders);
				adapter.setItems(orderList);
				listView.setAdapter(adapter);
				onFailureCallBack("重新生成装车顺序失败", apiKey);
				return;
			} else {
				// A non-empty result becomes the new snapshot for any later failed regeneration.
				originalOrders.clear();
				originalOrders.addAll(orderList);
			}
			adapter.setItems(orderList);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onFailureCallBack(String msg, String apiKey) {
		// For the regeneration call the fixed message replaces whatever msg was passed.
		super.onFailureCallBack(
				apiKey.endsWith("getOrderLoadListAfterHandTune") ? "重新生成装车顺序失败"
						: msg, apiKey);
	}

}
