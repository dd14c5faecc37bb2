/*
 * Lists orders ready to send for the operator's carrier, ten per page and optionally narrowed to
 * one next-stop carrier, lets the user tick rows or select all, and posts the ticked orders in one
 * request. initData sends three requests (next carriers, send summary, first page), and every
 * reply comes back to onSuccess, which dispatches on its function id. A row counts as selected
 * when its dto flag is set and it sits in selectedOrders; handler13, handed to the adapter,
 * applies checkbox changes sent as message 104. After a send reply both lists are cleared and all
 * three loads run again from page 1.
 */
package com.jd.mrd.jdhelp.function.send.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;
import com.jd.mrd.jdhelp.function.send.adapter.SendOrderAdapter;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierSentOrderDto;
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

public class SendActivity extends BaseActivity implements View.OnClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {

	TextView selectText;
	private TextView taskNumText;
	private TextView goodsNumText;
	private TextView commitText;
	TextView carrierNameText;

	private LinearLayout carrierLayout;
	private RelativeLayout selectLayout;
	private RelativeLayout commitLayout;
	private PullToRefreshView refreshLayout;
	private ListView orderList;
	SendOrderAdapter adapter;

	int carrierIndex = 0;
	/**
	 * Next page to request; reset to 1 by a header refresh, a carrier pick or a send reply, and
	 * advanced by each order-list reply.
	 */
	int page = 1;

	/**
	 * Filter for the order list; an empty string, not null, means all next carriers.
	 */
	String nextCarrierNo = "";
	String logTag = "PickUpTaskActivity";

	List<CarrierSentOrderDto> sentOrders = new ArrayList<CarrierSentOrderDto>();
	/**
	 * Subset of sentOrders holding the same instances; contains and remove rely on the dto's
	 * equals.
	 */
	List<CarrierSentOrderDto> selectedOrders = new ArrayList<CarrierSentOrderDto>();
	List<CarrierDto> carriers = new ArrayList<CarrierDto>();

	/**
	 * Overwritten by each load; every method builds and serializes a fresh one before sending, so
	 * a later overwrite does not change a request already posted.
	 */
	private ParamRequest request;

	/**
	 * Built during construction, so it runs on the thread that created the activity. Message 103
	 * shows a loading toast; 104 carries the row CheckBox in obj and the row position in arg1,
	 * which must be a valid index into sentOrders.
	 */
	private Handler handler13 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 103:
				Toast.makeText(SendActivity.this, "正在加载数据", Toast.LENGTH_SHORT)
						.show();
				break;
			case 104:
				CheckBox cb = (CheckBox) msg.obj;
				// 改变状态
				if (cb.isChecked()) {
					// Flag and list change together so the select-all and commit checks see the
					// same selection as the checkboxes.
					sentOrders.get(msg.arg1).setSelect(true);
					selectedOrders.add(sentOrders.get(msg.arg1));
				} else {
					sentOrders.get(msg.arg1).setSelect(false);
					selectedOrders.remove(sentOrders.get(msg.arg1));

				}
				adapter.notifyDataSetChanged();

				break;
			}
		}
	};

	/** 加载发货汇总信息 */
	private void loadSendSummary() {
		// The reply fills the task and goods count labels in onSuccess.
		request = new ParamRequest();
		request.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		request.setCarrierNo(PreferenceHelper.getCarrierNo());

		HttpSetting p = new HttpSetting();
		p.setUrl(ApiConstants.SERVICE_URL);
		p.setPostParams(JsonUtil.toJson(request));
		p.setFunctionId("getCarrierSendSummary");
		AfinalManager.httpRequestTask(p, this, this);
	}

	/** 加载下一站承运商 */
	private void loadNextCarriers() {
		// The reply replaces carriers rather than appending, so the reload after a send does not
		// duplicate entries.
		request = new ParamRequest();
		request.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		request.setCarrierNo(PreferenceHelper.getCarrierNo());
		request.setRouteStatus(1);

		HttpSetting p = new HttpSetting();
		p.setUrl(ApiConstants.SERVICE_URL);
		p.setPostParams(JsonUtil.toJson(request));
		p.setFunctionId("getNextCarriers");
		AfinalManager.httpRequestTask(p, this, this);
	}

	/** extract OrderDto data and send request */
	final void sendOrders() {
		// Collects the wrapped OrderDto of each selected row in selection order; onClick calls
		// this only with at least one row selected. The reply arrives under carrierSend.
		List<OrderDto> orders = new ArrayList<OrderDto>();
		for (CarrierSentOrderDto orderDto : selectedOrders) {
			orders.add(orderDto.getOrder());
		}
		request = new ParamRequest();
		request.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		request.setCarrierNo(PreferenceHelper.getCarrierNo());
		request.setOperatorName(PreferenceHelper.getOperatorName());
		request.setOrders(orders);

		HttpSetting p = new HttpSetting();
		p.setUrl(ApiConstants.SERVICE_URL);
		p.setPostParams(JsonUtil.toJson(request));
		p.setFunctionId("carrierSend");
		AfinalManager.httpRequestTask(p, this, this);

	}

	/**
	 * Asks for one page of ten orders; onSuccess reads the page field, not this parameter, when
	 * deciding whether to clear.
	 */
	private void loadSentOrders(int page, String nextCarrierNo) {
		request = new ParamRequest();
		request.setOperatorId(Integer.valueOf(PreferenceHelper.getOperatorId()));
		request.setCarrierNo(PreferenceHelper.getCarrierNo());
		request.setPageSize(10);
		request.setPage(page);
		request.setNextCarrierNo(nextCarrierNo);

		HttpSetting p = new HttpSetting();
		p.setUrl(ApiConstants.SERVICE_URL);
		p.setPostParams(JsonUtil.toJson(request));
		p.setFunctionId("getCarrierSentOrderList");
		AfinalManager.httpRequestTask(p, this, this);
	}

	/** 显示承运商选择框 */
	private void showCarrierDialog(int index, ArrayList<String> items) {
		Dialog alertDialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Row n ≥ 1 maps to carriers.get(n - 1) and row 0 to the empty filter; either way page
		// resets to 1 so the reply replaces the list.
		builder.setSingleChoiceItems(items.toArray(new String[0]), index,
				new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						carrierIndex = which;
						if (which > 0) {
							nextCarrierNo = carriers.get(which - 1)
									.getCarrierNo();
						} else {
							nextCarrierNo = "";
						}

						carrierNameText.setText(items.get(which));
						page = 1;
						loadSentOrders(page, nextCarrierNo);
						dialog.dismiss();
					}
				});

		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * The three replies are independent and may arrive in any order; until getNextCarriers
	 * returns, the carrier dialog shows only the all row.
	 */
	public void initData() {
		setTitleText(getResources().getString(R.string.send_good));
		commitText.setText(getResources().getString(R.string.send_good));
		adapter = new SendOrderAdapter(this, sentOrders, handler13);
		orderList.setAdapter(adapter);
		loadNextCarriers();
		loadSendSummary();
		loadSentOrders(page, nextCarrierNo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// With page at 1, onSuccess clears rows and selection before adding the reply.
		page = 1;
		loadSentOrders(page, nextCarrierNo);
	}

	public void bindListeners() {
		carrierLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		selectLayout.setOnClickListener(this);

		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
	}

	/**
	 * Finds the views; onCreate runs it before initData, which writes to commitText and orderList.
	 */
	public void getFocusedEditText() {
		carrierNameText = (TextView) findViewById(R.id.tv_carrier);
		carrierLayout = (LinearLayout) findViewById(R.id.lv_carrier);
		selectLayout = (RelativeLayout) findViewById(R.id.rv_send_listview_select);
		selectText = (TextView) findViewById(R.id.tv_send_listview_select);
		titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
		taskNumText = (TextView) findViewById(R.id.tv_task_num);
		goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		orderList = (ListView) findViewById(R.id.lview_send_orderlist);
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);

		initBackButton();
		initSettingButton();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// page already names the next unloaded page, so the reply is appended.
		loadSentOrders(page, nextCarrierNo);
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// Stops a running pull indicator so it does not stay spinning after a cancelled request.
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.lv_carrier:
			ArrayList<String> carrierNames = new ArrayList<String>();
			carrierNames.add("承运商（全部）");
			for (CarrierDto carrier : carriers) {
				carrierNames.add(carrier.getCarrierName());
			}
			showCarrierDialog(carrierIndex, carrierNames);
			break;
		case R.id.rv_send_listview_select:
			// Equal sizes mean everything loaded is selected, so the tap deselects all; with
			// nothing loaded both are 0 and this branch runs too. Example: 10 loaded with 3 ticked
			// selects the other 7 as well.
			if (selectedOrders.size() == sentOrders.size()) {
				selectedOrders.clear();
				for (CarrierSentOrderDto dto : sentOrders) {
					dto.setSelect(false);
				}
				selectText.setText("全选");
			} else {
				for (CarrierSentOrderDto dto : sentOrders) {
					dto.setSelect(true);
					// The contains check keeps rows already ticked from being added twice.
					if (!selectedOrders.contains(dto)) {
						selectedOrders.add(dto);
					}
				}
				selectText.setText("取消");
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.lv_foot_buttom_commit:
			// An empty selection only shows a toast; nothing is sent.
			if (selectedOrders.size() == 0) {
				Toast.makeText(this, "请选择单号", Toast.LENGTH_LONG).show();

			} else {
				Map map = new HashMap();
				map.put("userName", DeviceUtil.getUserName());
				map.put("quantity", String.valueOf(selectedOrders.size()));
				// Sending every loaded row asks for confirmation first; a partial selection is
				// sent at once.
				if (selectedOrders.size() == sentOrders.size()) {
					new AlertDialog.Builder(SendActivity.this)
							.setTitle("提示")
							.setMessage("是否要全部发货？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											sendOrders();

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				} else {
					sendOrders();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send);
		getFocusedEditText();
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
	public void onSuccess(Object result, String url) {
		// Passes the reply to BaseActivity first, then dispatches on the function id given as url.
		super.onSuccess(result, url);
		LogUtil.print(logTag, "send=====url====" + url);
		if (url.equals("getCarrierSendSummary")) {
			if (result != null) {
				CarrierOrderSummaryDto summary = JsonUtil.parseObject(
						result.toString(), CarrierOrderSummaryDto.class);
				taskNumText
						.setText(new StringBuilder(String.valueOf(summary
								.getTotalOrderCount())).toString());
				goodsNumText.setText(new StringBuilder(String.valueOf(summary
						.getTotalQuantity())).toString());

			}
		} else if (url.equals("getCarrierSentOrderList")) {
			if (result != null) {
				// Page 1 means a fresh list, so old rows and their selection are dropped; a later
				// page shows the loading toast through message 103.
				if (page == 1) {
					sentOrders.clear();
					selectedOrders.clear();
					selectText.setText("全选");
					Message msg1 = handler13.obtainMessage();
					msg1.what = 102;
					handler13.sendMessage(msg1);
				} else {
					Message msg1 = handler13.obtainMessage();
					msg1.what = 103;
					handler13.sendMessage(msg1);

				}
				// Incremented before the rows are added, and even when the reply holds no orders.
				page++;

				if (refreshLayout.isHeaderRefreshing()) {
					refreshLayout.onHeaderRefreshComplete();
				}
				if (refreshLayout.isFooterRefreshing()) {
					refreshLayout.onFooterRefreshComplete();
				}
				sentOrders.addAll(JsonUtil.parseList(result.toString(),
						CarrierSentOrderDto.class));
				adapter.notifyDataSetChanged();

			}
		} else if (url.equals("carrierSend")) {
			// A non-null reply other than an empty JSON array is shown as partial success; null or
			// "[]" counts as full success.
			if (result != null
					&& !(result != null && result.toString().equals("[]"))) {
				Toast.makeText(this, "部分成功！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "发货成功！", Toast.LENGTH_LONG).show();

			}
			// 刷新数据
			selectText.setText("全选");
			selectedOrders.clear();
			sentOrders.clear();
			adapter.notifyDataSetChanged();

			loadNextCarriers();
			loadSendSummary();
			// Reset so the reload's reply takes the clearing branch.
			page = 1;
			loadSentOrders(page, nextCarrierNo);
		} else if (url.equals("getNextCarriers")) {
			if (result != null) {
				carriers.clear();
				carriers.addAll(JsonUtil.parseList(result.toString(),
						CarrierDto.class));
			}
		}
	}
}
