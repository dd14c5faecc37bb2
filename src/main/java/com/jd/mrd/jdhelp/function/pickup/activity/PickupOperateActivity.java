/*
 * Lets an operator assign received pickup orders to one courier. At creation it requests the
 * courier list, the pickup totals and the first page of orders. The courier is chosen by typing or
 * scanning a courier number, which triggers a detail lookup. Rows are selected in the list and
 * submitted as one assignment. Every request goes through AfinalManager with this activity as
 * callback, and onSuccess routes each reply by its function id. The request builders and onSuccess
 * share state through receivedOrders, selectedOrders, userNo, userName and pageIndex.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.pickup.adapter.CourierOrderAdapter;
import com.jd.mrd.jdhelp.function.pickup.model.AppointCourierReq;
import com.jd.mrd.jdhelp.function.pickup.model.CourierDetailDto;
import com.jd.mrd.jdhelp.function.pickup.model.CourierDetailParamReq;
import com.jd.mrd.jdhelp.function.pickup.model.CourierReq;
import com.jd.mrd.jdhelp.function.pickup.model.CourierRsp;
import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.util.RequestCodes;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.weltetia.lib.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class PickupOperateActivity extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener, OnHeaderRefreshListener,
		OnFooterRefreshListener {
	/**
	 * 任务数量
	 */
	private TextView taskNumText;
	/**
	 * 总货物数量
	 */
	private TextView goodsNumText;
	/**
	 * 配送人员姓名
	 */
	private TextView courierNameText;
	/**
	 * 配送人员总单数
	 */
	private TextView shopperOrderNumText;
	/**
	 * 配送人员总货物数量
	 */
	private TextView shopperGoodsNumText;

	/**
	 * 扫描图标
	 */
	private ImageView scanImage;
	EditText searchEdit;
	private PullToRefreshView refreshView;
	private ParamRequest paramRequest;
	private ImageView arrowImage;
	private ListView orderListView;
	CourierOrderAdapter orderAdapter;
	private RelativeLayout commitLayout;
	TextView selectAllText;
	private TextView commitText;
	/**
	 * Index of the courier preselected in the choice dialog; -1 makes AlertDialog show no item
	 * checked.
	 */
	int selectedCourierIndex = -1;
	/**
	 * Filled only from the queryCourier reply; its order matches the names shown in the choice
	 * dialog.
	 */
	List<CourierRsp> courierList = new ArrayList<CourierRsp>();
	/**
	 * Orders collected for assignment, rebuilt from the current selection on every submit.
	 */
	private List<OrderDto> orderList = new ArrayList<OrderDto>();

	/**
	 * Next page to request: set to 1 on header refresh and after an assignment, and advanced after
	 * each non-empty list reply.
	 */
	private int pageIndex = 1;
	String TAG = "PickupOperateActivity";
	/**
	 * Rows backing the adapter, changed in place with clear, add and remove, each followed by
	 * notifyDataSetChanged.
	 */
	List<CarrierReceivedOrderDto> receivedOrders = new ArrayList<CarrierReceivedOrderDto>();
	/**
	 * Subset of receivedOrders the user has ticked; select-all compares its size with
	 * receivedOrders to decide whether to select or clear.
	 */
	List<CarrierReceivedOrderDto> selectedOrders = new ArrayList<CarrierReceivedOrderDto>();
	/**
	 * Courier for the assignment: userNo comes from the typed or scanned text, and userName is set
	 * only when the detail reply carries a name.
	 */
	String userNo, userName;

	/**
	 * 工号手动输入或扫描后，查询配送员详细信息
	 * 
	 * @param courierNo
	 */
	final void queryCourierDetail(String courierNo) {
		// The reply is handled in the getCourierDetail branch of onSuccess, which fills the
		// courier fields and userName.
		CourierDetailParamReq courierDetailParamReq = new CourierDetailParamReq();
		courierDetailParamReq.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		courierDetailParamReq.setOperatorName(PreferenceHelper.getOperatorName());
		courierDetailParamReq.setUserNo(courierNo);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.BASE_URL);
		httpSetting.setPostParams(JsonUtil.toJson(courierDetailParamReq));
		httpSetting.setFunctionId("getCourierDetail");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * 指派人工分配
	 */
	final void submitAssignment() {
		// Typing or scanning resets userName to "", so submitting before a detail reply has set a
		// name stops here.
		if (userNo == null || "".equals(userNo)) {
			Toast.makeText(this, "请选择配送员", Toast.LENGTH_LONG).show();
			return;
		}
		if (userName == null || "".equals(userName)) {
			Toast.makeText(this, "请选择配送员", Toast.LENGTH_LONG).show();
			return;
		}
		// Several selected rows can share one parent order, so each parent is added once.
		orderList.clear();
		for (CarrierReceivedOrderDto carr : selectedOrders) {
			// Example: three selected rows where two share one parent order give two entries in
			// orderList.
			if (!orderList.contains(carr.getOrder())) {
				orderList.add(carr.getOrder());
			}
		}
		if (orderList.isEmpty()) {
			Toast.makeText(this, "请选择订单", Toast.LENGTH_LONG).show();
			return;
		}

		assignToCourier(userNo, userName, orderList);

	}

	/**
	 * 查询取件任务总数、货物总数
	 */
	private void queryPickupSummary() {
		// Uses the same route status and last-level values as loadPickupList; the reply fills the
		// task and goods totals.
		paramRequest = new ParamRequest();
		paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
		paramRequest.setRouteStatus(1);
		paramRequest.setLastLevel(1);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.BASE_URL);
		httpSetting.setPostParams(JsonUtil.toJson(paramRequest));
		httpSetting.setFunctionId("getCarrierReceivedPickuSummary");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * 查询配送员列表
	 */
	private void queryCourierList() {
		CourierReq courierReq = new CourierReq();
		courierReq.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		courierReq.setOperatorName(PreferenceHelper.getOperatorName());
		courierReq.setCarrierNo(PreferenceHelper.getCarrierNo());
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.BASE_URL);
		httpSetting.setPostParams(JsonUtil.toJson(courierReq));
		httpSetting.setFunctionId("queryCourier");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * 生成分页的列表
	 * 
	 * @param page
	 */
	private void loadPickupList(int page) {
		// Each call builds a fresh request in the shared paramRequest field, with ten rows per
		// page.
		paramRequest = new ParamRequest();
		paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
		paramRequest.setOperatorName(PreferenceHelper.getOperatorName());
		paramRequest.setPageSize(10);
		paramRequest.setPage(page);
		paramRequest.setRouteStatus(1);
		paramRequest.setLastLevel(1);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.BASE_URL);
		httpSetting.setPostParams(JsonUtil.toJson(paramRequest));
		httpSetting.setFunctionId("getCarrierReceivedPickupList");
		AfinalManager.httpRequestTask(httpSetting, this, this);

	}

	/**
	 * 显示选择配送员分配
	 * 
	 * @param courierIndex
	 * @param couriers
	 */
	private void showCourierDialog(int courierIndex, ArrayList<String> couriers) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog index maps to courierList because the names are built from it in order; the
		// choice itself is handled by CourierChoiceListener.
		builder.setSingleChoiceItems(
				couriers.toArray(new String[] {}),
				courierIndex,
				new CourierChoiceListener(this));
		AlertDialog mAlertDialog = builder.create();
		mAlertDialog.show();
	}

	/***
	 * 指派给配送员
	 * 
	 * @param userNo
	 * @param userName
	 * @param orders
	 */
	private void assignToCourier(String userNo, String userName,
			List<OrderDto> orders) {
		// The reply clears both order lists and the selection, then reloads the totals and page 1.
		AppointCourierReq appointCourierReq = new AppointCourierReq();
		appointCourierReq.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		appointCourierReq.setOperatorName(PreferenceHelper.getOperatorName());
		appointCourierReq.setCarrierNo(PreferenceHelper.getCarrierNo());
		appointCourierReq.setUserNo(userNo);
		appointCourierReq.setUserName(userName);
		appointCourierReq.setOrders(orders);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.BASE_URL);
		httpSetting.setPostParams(JsonUtil.toJson(appointCourierReq));
		httpSetting
				.setFunctionId("saveWayBillPdaAssignmentManual");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	private void clearCourierInfo() {
		// Blanks the counts and name of the previously looked-up courier before new details are
		// shown.
		shopperOrderNumText.setText("");
		shopperGoodsNumText.setText("");
		courierNameText.setText("");

	}

	public void initData() {
		setTitleText("取件单指派配送员");
		commitText.setText("指派该配送员");
		searchEdit.setHint(getResources().getString(R.string.pick_up_distribution));
		arrowImage.setVisibility(View.VISIBLE);

		// handler9 is an instance field initializer, so it is already set during construction,
		// before onCreate calls this method.
		orderAdapter = new CourierOrderAdapter(this, receivedOrders, handler9);
		orderListView.setAdapter(orderAdapter);
		// All three requests reply through onSuccess, each matched by its function id.
		queryCourierList();
		queryPickupSummary();
		loadPickupList(pageIndex);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The page-1 reply clears receivedOrders before adding rows, so a refresh replaces the
		// list instead of appending to it.
		pageIndex = 1;
		loadPickupList(pageIndex);

	}

	public void bindListeners() {
		// Must run after getFocusedEditText, because each of these views would otherwise still be
		// null.
		arrowImage.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		scanImage.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		searchEdit.setOnEditorActionListener(this);
		commitText.setOnClickListener(this);

	}

	@Override
	public void onOrderNumberSubmit(String orderNumber) {
		// The submitted text is used as a courier number; unlike the editor and scan paths, this
		// path leaves userNo and userName as they were.
		super.onOrderNumberSubmit(orderNumber);
		queryCourierDetail(orderNumber);
		clearCourierInfo();

	}

	public void getFocusedEditText() {
		// Binds every view field; onCreate calls this before initData and bindListeners, which
		// both dereference these fields.
		scanImage = (ImageView) findViewById(R.id.img_scan);
		taskNumText = (TextView) findViewById(R.id.tv_task_num);
		goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
		courierNameText = (TextView) findViewById(R.id.tv_pickup_courrier_name);
		shopperOrderNumText = (TextView) findViewById(R.id.tv_pickup_operate_shopper_order_num);
		shopperGoodsNumText = (TextView) findViewById(R.id.tv_pickup_operate_shopper_goods_num);
		searchEdit = (EditText) findViewById(R.id.et_search);
		arrowImage = (ImageView) findViewById(R.id.image_arrow);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		orderListView = (ListView) findViewById(R.id.lview_pickup_orderlist);
		selectAllText = (TextView) findViewById(R.id.tv_listview_select);
		initBackButton();
		initSettingButton();


	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageIndex already points past the last loaded page. Example: after page 1 loads it is 2,
		// so this requests page 2.
		loadPickupList(pageIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 移除返回的订单
			for (CarrierReceivedOrderDto carr : receivedOrders) {
				if (carr.getOrder().getWaybillCode()
						.equals(data.getStringExtra("orderId"))) {
					receivedOrders.remove(carr);
					selectedOrders.remove(carr);
					// Leaving the loop right after remove avoids the
					// ConcurrentModificationException the for-each iterator would throw on its
					// next step.
					break;
				}
			}
			orderAdapter.notifyDataSetChanged();
		} else if(resultCode == 1 && requestCode == RequestCodes.SCAN_CODE){
			// The scanner reports with result code 1 rather than RESULT_OK; the scanned text
			// becomes the courier number and is looked up at once.
			String str = data.getStringExtra("scanResult");
			searchEdit.setText(str);
			userName = "";
			userNo = searchEdit.getText().toString().trim();
			//再次掉用查询配送员信息接口
			queryCourierDetail(userNo);
			clearCourierInfo();
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// A cancelled request still leaves the pull indicators spinning, so each active one is
		// stopped here.
		if (refreshView.isHeaderRefreshing()) {
			refreshView.onHeaderRefreshComplete();
		}
		if (refreshView.isFooterRefreshing()) {
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 扫描配送员编号
		case R.id.img_scan:
			// 启动摄像头进行图片扫描
			Intent openCameraIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(openCameraIntent, RequestCodes.SCAN_CODE);
			break;

		// 配送员选择
		case R.id.image_arrow:
			// Names are added in courierList order so the dialog position equals the courierList
			// index.
			ArrayList<String> courierNames = new ArrayList<String>();
			for (CourierRsp courier : courierList) {
				courierNames.add(courier.getUserName());
			}
			showCourierDialog(selectedCourierIndex, courierNames);
			break;
		// 全选或取消全选
		case R.id.tv_listview_select:
			// Example: with 10 rows and 10 selected, everything is cleared. With 7 selected, the
			// missing 3 are added, and contains keeps the 7 from being added twice.
			if (selectedOrders.size() == receivedOrders.size()) {
				selectedOrders.clear();
				for (CarrierReceivedOrderDto carr : receivedOrders) {
					carr.setSelect(false);
				}
				selectAllText.setText("全选");

			} else {
				for (CarrierReceivedOrderDto carr : receivedOrders) {
					carr.setSelect(true);
					if (!selectedOrders.contains(carr)) {
						selectedOrders.add(carr);
					}
				}
				selectAllText.setText("取消");
			}
			orderAdapter.notifyDataSetChanged();
			break;

		// 确定提交，包含判断
		case R.id.tv_foot_buttom_commit:
			// Selecting every row asks for confirmation through ConfirmAssignListener and
			// CancelAssignListener. A partial selection goes straight to submitAssignment.
			if (selectedOrders.size() == 0) {
				Toast.makeText(this, "请选择订单", Toast.LENGTH_LONG).show();
			} else if (selectedOrders.size() == receivedOrders.size()) {
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("是否要全部指派？")
						.setPositiveButton("确定",
								new ConfirmAssignListener(this))
						.setNegativeButton("取消",
								new CancelAssignListener(this)).show();
			} else {
				submitAssignment();
			}
			break;
		case R.id.iv_bar_titel_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before getFocusedEditText looks up the views.
		setContentView(R.layout.activity_pickup_operate);
		getFocusedEditText();
		initData();
		bindListeners();

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Reacts to the Next or Done IME action, or to an Enter key press; the key release is
		// ignored so the lookup fires once.
		if (actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && KeyEvent.KEYCODE_ENTER == event
						.getKeyCode() && KeyEvent.ACTION_DOWN == event
							.getAction())) {
			// 隐藏键盘
			DeviceUtil.hideSoftInput(v, this);
			// Clearing userName forces a new detail reply to confirm the courier before
			// submitAssignment will proceed.
			userName = "";
			userNo = searchEdit.getText().toString().trim();
			if (userNo == null || "".equals(userNo)) {
				Toast.makeText(this, "请输入配送员编号", Toast.LENGTH_LONG).show();
			} else {
				queryCourierDetail(userNo);
				clearCourierInfo();
			}

		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Passed to the adapter; list replies post message 102 for page 1 and 103 for later pages.
	 */
	private Handler handler9 = new PickupHandler(this);

	@Override
	public void onSuccess(Object obj, String url) {
		super.onSuccess(obj, url);
		// The url argument carries the function id set on the request, which selects the branch
		// below.
		LogUtil.d(TAG, "send=====url====" + url);
		if (url.equals("getCarrierReceivedPickuSummary")
				&& obj != null && !"".equals(obj.toString())) {
			CarrierOrderSummaryDto summaryData = JsonUtil.parseObject(obj
					.toString(), CarrierOrderSummaryDto.class);
			taskNumText.setText(summaryData.getTotalOrderCount() + "");
			goodsNumText.setText(summaryData.getTotalQuantity() + "");

		} else if (url.equals("getCourierDetail")
				&& obj != null && !"".equals(obj.toString())) {
			if (obj != null) {
				CourierDetailDto courierData = JsonUtil.parseObject(obj
						.toString(), CourierDetailDto.class);
				// A reply without a name leaves userName as "" from the lookup path, so
				// submitAssignment keeps refusing until a valid courier is found.
				if (courierData.getUserName() != null) {
					courierNameText.setText(courierData.getUserName() + "");
					userName = courierData.getUserName();
				} else {
					courierNameText.setText("");
					Toast.makeText(this, "该配送员不存在", Toast.LENGTH_LONG).show();
				}
				shopperOrderNumText.setText(courierData.getWaybillTatal() + "");
				shopperGoodsNumText.setText(courierData.getGoodsTatal() + "");
			}

		} else if (url.equals("queryCourier") && obj != null) {
			// Appends rather than replaces; initData requests this list only once.
			courierList.addAll(JsonUtil.parseList(obj.toString(), CourierRsp.class));
		} else if (url
				.equals("saveWayBillPdaAssignmentManual")) {
			// A null reply or an empty JSON array is shown as full success; any other body is
			// shown as partial success.
			if (obj == null || (obj != null && obj.toString().equals("[]"))) {
				Toast.makeText(this, "指派成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "部分成功！", Toast.LENGTH_LONG).show();
			}
			orderList.clear();
			selectedOrders.clear();
			receivedOrders.clear();
			orderAdapter.notifyDataSetChanged();
			queryPickupSummary();
			pageIndex = 1;
			loadPickupList(pageIndex);
		} else if (url
				.equals("getCarrierReceivedPickupList")
				&& obj != null && !"".equals(obj.toString())) {

			// 清空数据
			if (pageIndex == 1) {
				receivedOrders.clear();
				// 刷新后
				Message msg = handler9.obtainMessage();
				msg.what = 102;
				handler9.sendMessage(msg);
			} else {
				// 加载成功
				Message msg = handler9.obtainMessage();
				msg.what = 103;
				handler9.sendMessage(msg);

			}
			// Advanced before parsing, so the next footer refresh requests the following page.
			pageIndex++;
			// 如果正在刷新则完成刷新
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			// 如果正在加载则完成加载
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			receivedOrders.addAll(JsonUtil
					.parseList(obj.toString(), CarrierReceivedOrderDto.class));
			orderAdapter.notifyDataSetChanged();
		} else if (url.equals("getCarrierReceivedPickupList")) {
			// An empty or null list reply only stops the indicators; pageIndex stays the same, so
			// the next footer load requests the same page again.
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
		}

	}

}
