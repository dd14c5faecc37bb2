/*
 * Lists pickup orders waiting to be received, filtered by parent carrier, and lets the operator
 * select orders and submit them as received. Each request builds a fresh ParamRequest from the
 * stored operator id and carrier number and posts it as JSON to ApiConstants.SERVICE_URL under a
 * function id. onSuccess then dispatches on that id. The callbacks share several fields:
 * carrierIndex and parentCarrierNo hold the current filter, pageIndex holds the next page to
 * fetch, receivedOrders holds what the adapter shows, and selectedOrders holds what submitReceive
 * sends. onCreate must run initViews before initData, because initData uses those views and fires
 * the first carrier, summary and list requests.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.pickup.adapter.PickUpOrderAdapter;
import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickUpTaskActivity extends BaseActivity implements View.OnClickListener, OnHeaderRefreshListener,
		OnFooterRefreshListener {

	TextView carrierView;
	private TextView taskNumView;
	private TextView goodsNumView;
	// 承运商选择块
	private LinearLayout carrierLayout;
	private RelativeLayout selectLayout;
	TextView selectText;
	private ListView orderListView;
	private RelativeLayout commitLayout;
	private TextView commitText;
	PickUpOrderAdapter orderAdapter;
	/**
	 * 0 means the "all carriers" entry; any other value n means carriers.get(n - 1), because the
	 * dialog list has one extra entry at the top.
	 */
	int carrierIndex = 0;
	/**
	 * Next page to request, 1-based; reset to 1 for a fresh list and incremented after each list
	 * response.
	 */
	int pageIndex = 1;
	/**
	 * An empty string means no carrier filter, which is the value used by the "all" entry.
	 */
	String parentCarrierNo = "";
	String TAG = "PickUpTaskActivity";
	private ParamRequest paramRequest;
	/**
	 * Orders shown by the list; the adapter is built on this same list, so changes here appear
	 * after notifyDataSetChanged.
	 */
	List<CarrierReceivedOrderDto> receivedOrders = new ArrayList<CarrierReceivedOrderDto>();
	/**
	 * Orders chosen for submission, a subset of receivedOrders; the select-all toggle and the
	 * confirmation both compare its size with receivedOrders.
	 */
	List<CarrierReceivedOrderDto> selectedOrders = new ArrayList<CarrierReceivedOrderDto>();
	/**
	 * Parent carriers from the last getParentCarriers response, in the order they follow the "all"
	 * entry in the dialog.
	 */
	List<CarrierDto> carriers = new ArrayList<CarrierDto>();
	private PullToRefreshView refreshView;

	/**
	 * 根据承运商获取取件任务概要
	 * 
	 * @param parentCarrierNo
	 *            承运商
	 */
	private void requestCarrierSummary(String parentCarrierNo) {
		// Route status 0 is sent here and by the list request, while the carrier list request
		// sends 1.
		paramRequest = new ParamRequest();
		paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
		paramRequest.setParentCarrierNo(parentCarrierNo);
		paramRequest.setRouteStatus(0);
		HttpSetting setting = new HttpSetting();
		setting.setUrl(ApiConstants.SERVICE_URL);
		setting.setPostParams(JsonUtil.toJson(paramRequest));
		setting.setFunctionId("getCarrierReceivedPickuSummary");
		// The activity is passed as both context and callback, so the response reaches onSuccess
		// with this function id as its url.
		AfinalManager.httpRequestTask(setting, this, this);
	}

	/**
	 * 获取所有承运商
	 */
	private void requestParentCarriers() {
		paramRequest = new ParamRequest();
		paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		paramRequest.setRouteStatus(1);
		paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
		HttpSetting setting = new HttpSetting();
		setting.setUrl(ApiConstants.SERVICE_URL);
		setting.setPostParams(JsonUtil.toJson(paramRequest));
		setting.setFunctionId("getParentCarriers");
		AfinalManager.httpRequestTask(setting, this, this);
	}

	/**
	 * 提交数据
	 * 
	 */
	final void submitReceive() {
		// Only the OrderDto wrapped in each selected order is sent, in selection order.
		List<OrderDto> orders = new ArrayList<OrderDto>();
		for (CarrierReceivedOrderDto carrierOrder : selectedOrders) {
			orders.add(carrierOrder.getOrder());
		}
		paramRequest = new ParamRequest();
		paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
		paramRequest.setOperatorName(PreferenceHelper.getOperatorName());
		paramRequest.setOrders(orders);
		HttpSetting setting = new HttpSetting();
		setting.setUrl(ApiConstants.SERVICE_URL);
		setting.setPostParams(JsonUtil.toJson(paramRequest));
		setting.setFunctionId("carrierReceive");
		AfinalManager.httpRequestTask(setting, this, this);

	}

	/**
	 * 获取取件单号列表
	 * 
	 * @param page
	 * @param parentCarrierNo
	 */
	private void requestPickupList(int page, String parentCarrierNo) {
		paramRequest = new ParamRequest();
		paramRequest.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		paramRequest.setCarrierNo(PreferenceHelper.getCarrierNo());
		paramRequest.setOperatorName(PreferenceHelper.getOperatorName());
		// Pages hold ten orders each.
		paramRequest.setPageSize(10);
		paramRequest.setPage(page);
		paramRequest.setRouteStatus(0);
		paramRequest.setParentCarrierNo(parentCarrierNo);
		HttpSetting setting = new HttpSetting();
		setting.setUrl(ApiConstants.SERVICE_URL);
		setting.setPostParams(JsonUtil.toJson(paramRequest));
		setting.setFunctionId("getCarrierReceivedPickupList");
		AfinalManager.httpRequestTask(setting, this, this);

	}

	// ------------------------------UI层------------------------
	/**
	 * 弹出承运商选择界面
	 * 
	 * @param items
	 */
	private void showCarrierDialog(int selectIndex, ArrayList<String> items) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// selectIndex pre-checks the current choice; items holds the "all" label at index 0,
		// followed by one name per carrier.
		builder.setSingleChoiceItems(items.toArray(new String[0]), selectIndex, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				carrierIndex = which;
				CarrierDto carrier = null;
				// Index 0 clears the filter; index 3, for example, picks carriers.get(2) and
				// filters by its carrier number.
				if (carrierIndex == 0) {
					parentCarrierNo = "";
				} else {
					carrier = carriers.get(carrierIndex - 1);
					parentCarrierNo = carrier.getCarrierNo();
				}
				// 更新概要
				carrierView.setText(items.get(which));
				// Counts show 0 until the new summary response arrives; the list restarts at page
				// 1 so that onSuccess replaces receivedOrders instead of appending.
				taskNumView.setText("0");
				goodsNumView.setText("0");
				requestCarrierSummary(parentCarrierNo);
				// 更新列表数据
				pageIndex = 1;
				requestPickupList(pageIndex, parentCarrierNo);
				dialog.dismiss();
			}

		});
		builder.create().show();
	}

	public void initData() {
		setBarTitle("取件任务收取");
		commitText.setText("收货");
		// The adapter gets the handler and the same receivedOrders list; the handler field is set
		// at construction, so it already exists here.
		orderAdapter = new PickUpOrderAdapter(this, receivedOrders, handler);
		orderListView.setAdapter(orderAdapter);
		// Carriers, summary and the first page are requested together, each handled by its own
		// branch in onSuccess.
		requestParentCarriers();
		requestCarrierSummary(parentCarrierNo);
		requestPickupList(pageIndex, parentCarrierNo);

	}

	public void bindListeners() {

		carrierLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

	}

	/**
	 * Built with the instance, before onCreate runs, so initData can hand it to the adapter and
	 * onSuccess can post to it.
	 */
	private Handler handler = new PickUpTaskHandler(this);

	public void initViews() {
		carrierView = (TextView) findViewById(R.id.tv_carrier);
		taskNumView = (TextView) findViewById(R.id.tv_task_num);
		goodsNumView = (TextView) findViewById(R.id.tv_goods_num);
		carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
		selectLayout = (RelativeLayout) findViewById(R.id.rv_pickup_listview_select);
		selectText = (TextView) findViewById(R.id.tv_pickup_listview_select);
		titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		orderListView = (ListView) findViewById(R.id.lview_pickup_orderlist);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
		initBackButton();
		initSettingButton();

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Asks for the page after the last one loaded; pageIndex already points there because
		// onSuccess increments it.
		requestPickupList(pageIndex, parentCarrierNo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 with RESULT_OK brings back a waybill code under "orderId", and the
		// first order with that code is dropped from both lists. Breaking right after the removal
		// keeps the for-each iterator from running on a changed list.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			for (CarrierReceivedOrderDto carrierOrder : receivedOrders) {
				if (carrierOrder.getOrder().getWaybillCode().equals(data.getStringExtra("orderId"))) {
					receivedOrders.remove(carrierOrder);
					selectedOrders.remove(carrierOrder);
					break;
				}
			}
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// A cancelled request must still stop whichever refresh indicator is running, or it would
		// keep spinning.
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
		case R.id.lv_carrier:
			// 显示承运商选择框
			ArrayList<String> items = new ArrayList<String>();
			// This entry is index 0 of the dialog, which is why carrier i appears at index i + 1.
			items.add("承运商（全部）");
			for (CarrierDto carrier : carriers) {
				items.add(carrier.getCarrierName());
			}
			showCarrierDialog(carrierIndex, items);
			break;
		case R.id.lv_foot_buttom_commit:
			// 收货操作
			if (selectedOrders.size() == 0) {
				Toast.makeText(this, "请选择单号", Toast.LENGTH_LONG).show();
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userName", DeviceUtil.getUserName());
				params.put("quantity", String.valueOf(selectedOrders.size()));

				// When every loaded order is selected, the user must confirm first, and cancel
				// does nothing; a partial selection is submitted at once.
				if (selectedOrders.size() == receivedOrders.size()) {
					new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要全部收货？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									submitReceive();
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							}).show();
				} else {
					submitReceive();
				}
				
			}
			break;
		case R.id.rv_pickup_listview_select:
			// Works as a toggle: if every loaded order is selected, all are deselected. Otherwise
			// every order is marked and added, and the contains check keeps selectedOrders free of
			// duplicates.
			if (selectedOrders.size() == receivedOrders.size()) {
				selectedOrders.clear();
				for (CarrierReceivedOrderDto order : receivedOrders) {
					order.setSelect(false);
				}
				selectText.setText("全选");
			} else {
				for (CarrierReceivedOrderDto order : receivedOrders) {
					order.setSelect(true);
					if (!selectedOrders.contains(order)) {
						selectedOrders.add(order);
					}
				}
				selectText.setText("取消");
			}
			orderAdapter.notifyDataSetChanged();
			break;
		case R.id.iv_bar_titel_back:
			finish();
		default:
			break;
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down reloads from page 1, which onSuccess treats as a replacement of the list.
		pageIndex = 1;
		requestPickupList(pageIndex, parentCarrierNo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickup);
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
		LogUtil.debug(TAG, "send=====url====" + url);
		// url carries the function id of the request, so each branch handles one request type. A
		// null or empty body is ignored by the summary, list and carrier branches.
		if (url.equals("getCarrierReceivedPickuSummary")
				&& obj != null && !"".equals(obj.toString())) {
			CarrierOrderSummaryDto carrierOrder = JsonUtil.parseObject(
					obj.toString(), CarrierOrderSummaryDto.class);
			taskNumView.setText(carrierOrder.getTotalOrderCount()
					+ "");
			goodsNumView.setText(carrierOrder.getTotalQuantity() + "");
		} else if (url.equals("getCarrierReceivedPickupList")
				&& obj != null && !"".equals(obj.toString())) {
			// Page 1 replaces the list and later pages append to it; the handler receives message
			// 102 or 103 to match.
			if (pageIndex == 1) {
				receivedOrders.clear();
				Message msg = handler.obtainMessage();
				msg.what = 102;
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage();
				msg.what = 103;
				handler.sendMessage(msg);
			}
			// Advanced on every list response. For example, after the first page arrives,
			// pageIndex is 2, so the next pull-up requests page 2.
			pageIndex++;
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			if (obj != null) {
				List<CarrierReceivedOrderDto> orders = JsonUtil.parseArray(obj.toString(), CarrierReceivedOrderDto.class);
				receivedOrders.addAll(orders);
				orderAdapter.notifyDataSetChanged();
			}
		} else if(url.equals("carrierReceive")){
			// A null body or "[]" is reported as full success; any other body is reported as
			// partial success.
			if(obj == null || (obj != null && obj.toString().equals("[]"))){
				Toast.makeText(this, "收货成功！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "部分成功！", Toast.LENGTH_LONG).show();
			}
			// After a submission the selection and list are reset, and summary, carriers and page
			// 1 are all requested again.
			selectText.setText("全选");
			selectedOrders.clear();
			receivedOrders.clear();
			orderAdapter.notifyDataSetChanged();
			requestCarrierSummary(parentCarrierNo);
			requestParentCarriers();
			pageIndex = 1;
			requestPickupList(pageIndex, parentCarrierNo);
		} else if(url.equals("getParentCarriers") && obj != null && !"".equals(obj.toString())){
			// The carrier list is replaced rather than merged, so dialog positions follow the
			// latest response.
			carriers.clear();
			carriers.addAll(JsonUtil.parseArray(obj.toString(), CarrierDto.class));
		}
	}

}
