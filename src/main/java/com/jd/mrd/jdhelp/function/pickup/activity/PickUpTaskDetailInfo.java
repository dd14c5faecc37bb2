/*
 * Looks up a pickup task by number, shows its customer and item details, and lets the operator
 * assign it to a courier. The number comes from the launching intent, the search box, a barcode
 * scan or the base class submit hook, and each path stores it in orderId and calls
 * loadRevokeDetail. Every request goes through AfinalManager with this activity as callback, and
 * onSuccess branches on the function id to fill views, the orders list or the couriers list. A
 * task is offered for assignment only when its detail response marks it eligible, which also
 * triggers the courier query. After a successful assignment the screen either returns the number
 * to its caller and closes, or clears itself for the next lookup.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.pickup.model.AppointCourierReq;
import com.jd.mrd.jdhelp.function.pickup.model.CourierReq;
import com.jd.mrd.jdhelp.function.pickup.model.CourierRsp;
import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RevokeDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.SkusListAdapter;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.util.RequestCodes;
import com.weltetia.lib.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 取货指派界面
 *
 */
public class PickUpTaskDetailInfo extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {

	private View headerView;// ListView头View

	TextView carrierView;// 配送员
	private LinearLayout carrierLayout;
	private RelativeLayout commitLayout;
	private TextView commitView;// 提交

	private LinearLayout searchLayout;
	private ImageView scanButton;// 扫码
	EditText searchEdit;// 单号输入框

	private ListView goodsListView;// 商品ListView
	private TextView pickupOrderIdView;// 取件单号
	private TextView orderIdView;// 源运单号
	private TextView customerNameView;// 客户
	private TextView customerPhoneView;// 客户号码
	private TextView customerAddressView;// 客户地址
	private TextView goodsCountView;// 商品数
	private LinearLayout footLayout;// 配送员及提交

	private SkusListAdapter adapter;// 商品Adapter

	/**
	 * Cleared on every detail load and then holds at most the one eligible order, so an empty list
	 * means nothing can be assigned.
	 */
	private List<OrderDto> orders = new ArrayList<OrderDto>();// 待指派的订单
	List<CourierRsp> couriers = new ArrayList<CourierRsp>();// 配送员

	/**
	 * Stays null until a courier is picked in the dialog; the commit handler rejects a null or
	 * empty value.
	 */
	String courierNo;// 配送员工号
	String courierName;// 配送员姓名
	private int waybillType;// 运单类型

	private List<SkuDto> skus = new ArrayList<SkuDto>(); // 商品model

	private String orderId = "";// 取件单号
	int selectedCourierIndex = -1;// 当前选择的配送员

	private String logTag = "PickUpTaskDetailInfo";

	public void initData() {
		setTitleText(getResources().getString(R.string.pick_up_detail));
		orderId = getIntent().getStringExtra("orderid");
		waybillType = getIntent().getIntExtra("waybillType", 1);

		carrierView.setText(getResources().getString(R.string.distribution_name));
		commitView.setText(getResources().getString(R.string.appoint_commit));
		searchEdit.setHint(getResources().getString(R.string.pick_up_no));

		adapter = new SkusListAdapter(PickUpTaskDetailInfo.this, skus);
		// The header is added before setAdapter because older ListView versions reject adding a
		// header once an adapter is set.
		goodsListView.addHeaderView(headerView);
		goodsListView.setAdapter(adapter);

		// A number passed in the intent means the caller already chose the task, so the search box
		// is hidden; onSuccess later uses that hidden state to decide whether to finish with a
		// result.
		if (!TextUtils.isEmpty(orderId)) {// 已带入单号时直接加载详情
			searchLayout.setVisibility(View.GONE);
			carrierLayout.setVisibility(View.VISIBLE);
			footLayout.setVisibility(View.VISIBLE);
			loadRevokeDetail(orderId);
		} else {
			searchLayout.setVisibility(View.VISIBLE);
			searchEdit.requestFocus();
		}

	}

	public void bindListeners() {
		carrierLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);// 输入框的回车监听
	}

	@Override
	public void onOrderNumberSubmit(String orderNumber) {// 提交单号
		// The number is stored in orderId before the lookup so the detail view and a later commit
		// refer to the same task.
		super.onOrderNumberSubmit(orderNumber);
		orderId = orderNumber;
		loadRevokeDetail(orderId);
	}

	public void initViews() {
		// 初始化控件
		headerView = LayoutInflater.from(this).inflate(
				R.layout.pickup_detail_head, null);
		orderIdView = (TextView) headerView
				.findViewById(R.id.tv_order_detail_orderid);
		pickupOrderIdView = (TextView) headerView
				.findViewById(R.id.tv_pickup_detail_orderid);
		customerNameView = (TextView) headerView
				.findViewById(R.id.tv_order_detail_orderid_username);
		customerPhoneView = (TextView) headerView
				.findViewById(R.id.tv_order_detail_orderid_userphone);
		customerAddressView = (TextView) headerView
				.findViewById(R.id.tv_order_detail_orderid_useraddress);
		goodsCountView = (TextView) headerView
				.findViewById(R.id.tv_order_detail_goodss);
		carrierView = (TextView) findViewById(R.id.tv_carrier);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchLayout = (LinearLayout) findViewById(R.id.lv_edit_search);
		commitView = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		footLayout = (LinearLayout) findViewById(R.id.foot_layout);
		carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
		goodsListView = (ListView) findViewById(R.id.lview_order_detail_goods);

		scanButton = (ImageView) findViewById(R.id.img_scan);

		initBackButton();
		initSettingButton();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the scan request is handled; the scanned text is shown in the
		// search box and its trimmed form becomes the current number.
		if (resultCode == 1) {
			if (requestCode == RequestCodes.SCAN) {
				String pickupId = data.getStringExtra("scanResult");
				searchEdit.setText(pickupId);
				orderId = searchEdit.getText().toString().trim();
				loadRevokeDetail(orderId);
			}
		}
	}

	// 取件任务详情界面可实现点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_bar_titel_back:
			finish();
			break;

		case R.id.img_scan:
			Intent openCameraIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(openCameraIntent,RequestCodes.SCAN);
			break;

		case R.id.lv_carrier:// 选择配送员
			// Names are added in the same order as couriers, so a dialog position indexes straight
			// into the couriers list.
			ArrayList<String> courierNames = new ArrayList<String>();
			for (CourierRsp courier:couriers) {
				courierNames.add(courier.getUserName());
			}
			showCourierDialog(selectedCourierIndex,courierNames);
			break;

		case R.id.lv_foot_buttom_commit:// 确认指派

			// Checks run in order, with one toast and no request on the first failure: courier
			// chosen, number present, then an eligible order loaded.
			if (courierNo == null || "".equals(courierNo)) {
				Toast.makeText(PickUpTaskDetailInfo.this, "请选择配送员",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (orders == null || "".equals(orderId)) {
				Toast.makeText(PickUpTaskDetailInfo.this, "请填写订单号",
						Toast.LENGTH_LONG).show();
				return;
			}
			// An empty list means the last detail was not eligible or the order was already
			// submitted, so the commit is blocked.
			if (orders != null && orders.isEmpty()) {
				Toast.makeText(PickUpTaskDetailInfo.this, "订单为空，不允许指派",
						Toast.LENGTH_LONG).show();
				return;
			}
			submitAssignment(courierNo, courierName, orders);
			break;

		}
	}

	/**
	 * 取货指派界面加载取货任务详细信息
	 */
	private void loadRevokeDetail(String orderId) {

		ParamRequest pr = new ParamRequest();
		// Integer.valueOf throws NumberFormatException if the stored operator id is not a decimal
		// integer; the same holds for the other two requests.
		pr.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		pr.setCarrierNo(PreferenceHelper.getCarrierNo());
		pr.setWaybillCode(orderId);
		pr.setWaybillType(2);

		HttpSetting http = new HttpSetting();
		http.setUrl(ApiConstants.SERVICE_URL);
		http.setPostParams(JsonUtil.toJson(pr));
		http.setFunctionId("getRevokeDetail");
		// The reply comes back asynchronously in onSuccess under the function id getRevokeDetail.
		AfinalManager.httpRequestTask(http, this, this);
	}

	/**
	 * 查询配送员信息
	 */
	private void loadCouriers() {
		CourierReq request = new CourierReq();
		request.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		request.setOperatorName(PreferenceHelper.getOperatorName());
		request.setCarrierNo(PreferenceHelper.getCarrierNo());
		HttpSetting http = new HttpSetting();
		http.setUrl(ApiConstants.SERVICE_URL);
		http.setPostParams(JsonUtil.toJson(request));
		http.setFunctionId("queryCourier");
		// The parsed list replaces couriers in onSuccess; until it arrives the picker dialog shows
		// no entries.
		AfinalManager.httpRequestTask(http, this, this);
	}

	/**
	 * 选择配送员
	 *
	 * @param index
	 *            当前选中的配送员位置
	 */
	private void showCourierDialog(int index,final ArrayList<String> courierNames) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// An index of -1 leaves no item checked; after a pick, the stored index pre-checks that
		// courier the next time the dialog opens.
		builder.setSingleChoiceItems(courierNames.toArray(new String[0]), index, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				carrierView.setText(courierNames.get(which));
				// Number, name and index are all taken from the same position, so the label, the
				// submitted courier and the checked item stay in step.
				courierNo = couriers.get(which).getUserNo();
				courierName = couriers.get(which).getUserName();
				selectedCourierIndex = which;
				dialog.dismiss();

			}
		});
		builder.create().show();
	}

	/**
	 * 提交指派
	 */
	private void submitAssignment(String courierNo,String courierName,List<OrderDto>orders){
		AppointCourierReq ac = new AppointCourierReq();
		ac.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		ac.setOperatorName(PreferenceHelper.getOperatorName());
		ac.setCarrierNo(PreferenceHelper.getCarrierNo());
		ac.setUserNo(courierNo);
		ac.setUserName(courierName);
		ac.setOrders(orders);
		HttpSetting http = new HttpSetting();
		http.setUrl(ApiConstants.SERVICE_URL);
		http.setPostParams(JsonUtil.toJson(ac));
		// On success the saveWayBillPdaAssignmentManual branch of onSuccess runs; nothing here
		// resets the chosen courier.
		http.setFunctionId("saveWayBillPdaAssignmentManual");
		AfinalManager.httpRequestTask(http, this, this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Fires for the keyboard Next or Done action or a hardware Enter key-down; a key-up alone
		// is ignored, so Enter triggers one lookup.
		if (actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null
				&& KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
				.getAction() == KeyEvent.ACTION_DOWN)) {
			DeviceUtil.hideSoftInput(v, PickUpTaskDetailInfo.this);
			orderId = searchEdit.getText().toString().trim();
			if (orderId == null || "".equals(orderId)) {
				Toast.makeText(PickUpTaskDetailInfo.this, "请输入订单号",
						Toast.LENGTH_LONG).show();
			} else {
				loadRevokeDetail(orderId);
			}

		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_up_order_detail);
		// initViews must run first because initData and bindListeners use the views it looks up.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onSuccess(Object obj, String url) {
        super.onSuccess(obj, url);
		LogUtil.log(logTag, "orderDetail=====url====" + url);

		// The url argument carries the function id, so each branch matches one request; null or
		// empty bodies fall through without touching the views.
		if (url.equals("getRevokeDetail") && obj != null && !("".equals(obj.toString()))) {

			RevokeDetailDto orderDetail = JsonUtil
					.fromJson(obj.toString(), RevokeDetailDto.class);
			customerNameView
					.setText(orderDetail.getOrderDetail().getCustomerName());
			customerPhoneView
					.setText(orderDetail.getOrderDetail().getCustomerTel());
			customerAddressView.setText(orderDetail.getOrderDetail()
					.getCustomerAddress());
			pickupOrderIdView.setText(orderId);
			orderIdView.setText(orderDetail.getOrderDetail()
					.getOldOrderNo());
			// skus is the list the adapter was built with, so it is cleared and refilled in place
			// and the adapter is notified.
			skus.clear();
			skus.addAll(orderDetail.getOrderDetail().getSkus());
			adapter.notifyDataSetChanged();
			orders.clear();
			int count = 0;
			// Quantities are summed rather than rows counted: two SKUs with quantities 2 and 3
			// show 商品数：5.
			for (SkuDto sku : skus) {
				count += sku.getQuantity();
			}
			goodsCountView.setText("商品数：" + count);

			if (orderDetail.getOrder() == null) {
				carrierLayout.setVisibility(View.GONE);
				footLayout.setVisibility(View.GONE);
			} else {
				// Eligible only at the last route step with status 1, e.g. totalRouteNum 3,
				// routeIndex 3, status 1 adds the order and loads couriers; routeIndex 2 hides the
				// courier and commit areas.
				if (orderDetail.getOrder().getTotalRouteNum() == orderDetail
						.getOrder().getRouteIndex()
						&& orderDetail.getOrder().getRouteStatus() == 1) {
					orders.add(orderDetail.getOrder());
					loadCouriers();
					carrierLayout.setVisibility(View.VISIBLE);
					footLayout.setVisibility(View.VISIBLE);
				} else {
					carrierLayout.setVisibility(View.GONE);
					footLayout.setVisibility(View.GONE);
				}
			}
		} else if (url.equals("queryCourier") && obj != null && !("".equals(obj.toString()))) {
			// 每次查询都返回完整列表，先清空以免重复
			couriers.clear();
			couriers.addAll(JsonUtil.fromJsonArray(obj.toString(), CourierRsp.class));
		} else if (url.equals("saveWayBillPdaAssignmentManual")) {
			Toast.makeText(PickUpTaskDetailInfo.this, "确认指派成功",
					Toast.LENGTH_LONG).show();

			// A hidden search box means the screen was opened with a number, so the number goes
			// back to the caller with RESULT_OK; otherwise the fields are cleared for the next
			// entry.
			if (searchLayout.getVisibility() == View.GONE) {
				Intent intent = new Intent();
				intent.putExtra("orderId", orderId);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				clearFields();
			}
			// This runs after the number is put into the result intent; clearing orders and
			// orderId then makes a repeated commit fail validation.
			orders.clear();
			orderId = "";
		}
	}

	private void clearFields(){
		searchEdit.setText("");
		pickupOrderIdView.setText("");
		orderIdView.setText("");
		customerNameView.setText("");
		customerPhoneView.setText("");
		customerAddressView.setText("");
		skus.clear();
		adapter.notifyDataSetChanged();
		// Computed after skus is cleared, so the count always reads 0 here.
		goodsCountView.setText("商品数："
				+ skus.size());
	}
}
