/*
 * Lists orders whose cancellation is waiting for review, lets the operator select some or all of
 * them, and sends them as passed or rejected. initData connects the list adapter to routeDetails
 * and then starts three requests: next carriers, the cancellation summary and page 1 of the order
 * list. onSuccess handles each reply by its function id. Pull-to-refresh pages through the list
 * using page. Selection is kept both in each RouteDetailDto's select flag and in selectedDetails.
 * A finished check clears everything and repeats the three requests. Every request reuses one
 * ParamRequest, so values set by one (route status, next carrier number, page) stay in the bodies
 * of later ones.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.app.AlertDialog;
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
import com.jd.mrd.jdhelp.function.pickup.model.ParamRequest;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.jdhelp.function.receipt.adapter.ReceiptCheckAdapter;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货取消确认
 */
public class ReceiptCancelCheckActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	private LinearLayout carrierLayout;
	TextView carrierText;
	private RelativeLayout selectLayout;
	TextView selectText;
	private PullToRefreshView refreshLayout;
	private RelativeLayout commitLayout;
	private RelativeLayout cancelLayout;
	private TextView commitText;
	private TextView cancelText;
	private ListView orderListView;
	private TextView taskNumText;
	private TextView goodsNumText;
	ReceiptCheckAdapter adapter;
	private CarrierOrderSummaryDto carrierSummary;
	/**
	 * Starts at 1, so the first list request sends page 1. Its response clears the list and page
	 * becomes 2. A header refresh sends page 1, clears the list, and leaves page at 2 for
	 * the next footer load.
	 */
	int page = 1;
	/**
	 * Index into the dialog list built in onClick, where 0 is the "承运商（全部）" entry and carrier i
	 * sits at i + 1. It is passed to the dialog as the preselected row.
	 */
	int selectedCarrierIndex = 0;
	/**
	 * Sent as nextCarrierNo by the summary and list requests; it starts empty.
	 */
	String nextCarrierNo = "";
	/**
	 * Set by the pass or reject button before any request goes out. It is read when the
	 * "carrierCheck" reply arrives, to choose the toast wording.
	 */
	private int checkType;
	/**
	 * These two values are sent as the check type: 1 for pass, 0 for reject.
	 */
	private final int passType = 1;
	private final int rejectType = 0;
	String logTag = ReceiptCancelCheckActivity.class.getSimpleName();

	/**
	 * Handed to the adapter in initData. The code only clears and refills this list, then calls
	 * notifyDataSetChanged.
	 */
	List<RouteDetailDto> routeDetails = new ArrayList<RouteDetailDto>();
	/**
	 * Rows chosen for review. Its size is compared with routeDetails' size to drive the select-all
	 * toggle and the confirm-all dialogs.
	 */
	List<RouteDetailDto> selectedDetails = new ArrayList<RouteDetailDto>();
	List<CarrierDto> carriers = new ArrayList<CarrierDto>();
	private ParamRequest paramRequest = new ParamRequest();
	/**
	 * Receives messages 102 and 103 from onSuccess and is also handed to the adapter.
	 */
	private Handler handler12 = new ReceiptCheckHandler(this);

	/**
	 * Sets route status 1 on the shared request. It is never reset, so the later summary, list and
	 * check requests carry it too.
	 */
	private void requestNextCarriers() {
		this.paramRequest.setRouteStatus(1);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.URL);
		httpSetting.setPostParams(JsonUtil.toJson(this.paramRequest));
		httpSetting.setFunctionId("getNextCarriers");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * Shows a single-choice list with selectPosition pre-checked. CarrierChoiceListener gets the
	 * same label list, so its positions line up with the shown entries.
	 */
	private void showCarrierDialog(int selectPosition, ArrayList<String> carrierTexts) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(carrierTexts.toArray(new String[0]), // 设置默认选中的选项,内容为数组
				selectPosition, new CarrierChoiceListener(this, carrierTexts));
		builder.create().show();
	}

	/**
	 * Needs the views from getFocusedEditText. The three requests go out back to back, and the
	 * order list starts at the current page, which is 1 here.
	 */
	public void initData() {
		this.setTitleText("收货取消确认");
		this.commitText.setText("确认");
		this.cancelText.setText("驳回");
		this.paramRequest.setOperatorId(Integer.parseInt(DeviceUtil.getOperatorId()));
		this.paramRequest.setOperatorName(DeviceUtil.getOperatorName());
		this.paramRequest.setCarrierNo(DeviceUtil.getCarrierNo());
		adapter = new ReceiptCheckAdapter(this, routeDetails, handler12);
		orderListView.setAdapter(adapter);
		this.requestNextCarriers();
		this.queryCarrierSummary(this.nextCarrierNo);
		this.loadOrders(page, this.nextCarrierNo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		this.page = 1;
		this.loadOrders(page, this.nextCarrierNo);
	}

	public void bindListeners() {
		this.refreshLayout.setOnFooterRefreshListener(this);
		this.refreshLayout.setOnHeaderRefreshListener(this);
		this.selectLayout.setOnClickListener(this);
		this.carrierLayout.setOnClickListener(this);
		this.commitLayout.setOnClickListener(this);
		this.cancelLayout.setOnClickListener(this);
	}

	/**
	 * 请求取消汇总
	 */
	public void queryCarrierSummary(String carrierNo) {
		this.paramRequest.setNextCarrierNo(carrierNo);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.URL);
		httpSetting.setPostParams(JsonUtil.toJson(this.paramRequest));
		httpSetting.setFunctionId("getCarrierCancelSummary");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	public void getFocusedEditText() {

		this.carrierText = (TextView) this.findViewById(R.id.tv_carrier);
		this.carrierLayout = (LinearLayout) this.findViewById(R.id.lv_carrier);
		this.selectText = (TextView) this.findViewById(R.id.tv_receipt_cancel_check_listview_select);
		this.selectLayout = (RelativeLayout) this.findViewById(R.id.rv_receipt_cancel_check_listview_select);
		this.refreshLayout = (PullToRefreshView) this.findViewById(R.id.refresh_layout);
		this.commitLayout = (RelativeLayout) this.findViewById(R.id.lv_foot_buttom_commit);
		this.cancelLayout = (RelativeLayout) this.findViewById(R.id.lv_foot_buttom_cancel);
		this.commitText = (TextView) this.findViewById(R.id.tv_foot_buttom_commit);
		this.cancelText = (TextView) this.findViewById(R.id.tv_foot_buttom_cancel);
		this.orderListView = (ListView) this.findViewById(R.id.lview_receipt_cancel_check_orderlist);

		taskNumText = (TextView) this.findViewById(R.id.tv_task_num);
		goodsNumText = (TextView) this.findViewById(R.id.tv_goods_num);
		initBackButton();
		initSettingButton();
	}

	/**
	 * Collects the OrderDto of each selected row in selection order. flag is passType or
	 * rejectType and is sent as the check type.
	 */
	public void submitCheck(int flag) {
		List<OrderDto> tempOrders = new ArrayList<OrderDto>();
		for (RouteDetailDto routerDetail : this.selectedDetails) {
			tempOrders.add(routerDetail.getOrder());
		}
		this.paramRequest.setCheckType(flag);
		this.paramRequest.setOrders(tempOrders);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.URL);
		httpSetting.setPostParams(JsonUtil.toJson(this.paramRequest));
		httpSetting.setFunctionId("carrierCheck");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	/**
	 * The page size is fixed at 10, so page 3 asks for the third block of ten orders.
	 */
	public void loadOrders(int page, String carrierNo) {
		this.paramRequest.setPageSize(10);
		this.paramRequest.setPage(page);
		this.paramRequest.setNextCarrierNo(carrierNo);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(ApiConstants.URL);
		httpSetting.setPostParams(JsonUtil.toJson(this.paramRequest));
		httpSetting.setFunctionId("getCarrierCancelOrderList");
		AfinalManager.httpRequestTask(httpSetting, this, this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		this.loadOrders(page, this.nextCarrierNo);
	}

	/**
	 * Stops any running refresh indicator when a request is cancelled, so the pull views do not
	 * stay in their loading state.
	 */
	@Override
	public void onCancel() {
		super.onCancel();

		if (this.refreshLayout.isHeaderRefreshing())
			this.refreshLayout.onHeaderRefreshComplete();

		if (this.refreshLayout.isFooterRefreshing())
			this.refreshLayout.onFooterRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_bar_titel_back:
			finish();
			break;
		// The "all" label goes first, so each dialog position is the carrier's index shifted by
		// one.
		case R.id.lv_carrier:
			ArrayList<String> carrierTexts = new ArrayList<String>();
			carrierTexts.add("承运商（全部）");
			for (CarrierDto carrier : this.carriers) {
				carrierTexts.add(carrier.getCarrierName());
			}
			this.showCarrierDialog(selectedCarrierIndex, carrierTexts);
			break;
		case R.id.rv_receipt_cancel_check_listview_select:
			// select all the check views
			if (this.selectedDetails.size() == this.routeDetails.size()) {
				this.selectedDetails.clear();
				for (RouteDetailDto r : this.routeDetails) {
					r.setSelect(false);
				}
				this.selectText.setText("全选");
			} else {
				for (RouteDetailDto r : this.routeDetails) {
					r.setSelect(true);
					if (!this.selectedDetails.contains(r))
						this.selectedDetails.add(r);
				}
				this.selectText.setText("取消");
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.lv_foot_buttom_commit:
			// checkType is recorded first so the reply's toast matches this button. No selection
			// shows a toast; a full selection asks for confirmation through a dialog whose
			// listeners handle the outcome; a partial selection goes straight to submitCheck.
			this.checkType = passType;
			if (this.selectedDetails.size() == 0) {
				Toast.makeText(this, "请选择单号", Toast.LENGTH_LONG).show();
			} else if (this.selectedDetails.size() == this.routeDetails.size()) {
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("是否要全部通过？")
						.setPositiveButton("确定",
								new ConfirmPassListener(this))
						.setNegativeButton("取消",
								new CancelPassListener(this)).show();
			} else {
				this.submitCheck(passType);
			}
			break;
		case R.id.lv_foot_buttom_cancel:
			// Same flow as the pass button, using rejectType and the reject wording.
			this.checkType = rejectType;
			if (this.selectedDetails.size() == 0) {
				Toast.makeText(this, "请选择单号", Toast.LENGTH_LONG).show();
			} else if (this.selectedDetails.size() == this.routeDetails.size()) {
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("是否要全部驳回？")
						.setPositiveButton("确定",
								new ConfirmRejectListener(this))
						.setNegativeButton("取消",
								new CancelRejectListener(this)).show();
			} else {
				this.submitCheck(rejectType);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receipt_cancel_check);
		getFocusedEditText();
		/**
		 * 初始化界面数据
		 */
		initData();
		/**
		 * 启动监听
		 */
		bindListeners();
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		LogUtil.d(logTag, "---onError--" + error);

		// Same indicator cleanup as onCancel, so a failed list load does not leave a refresh
		// spinner running.
		if (this.refreshLayout.isHeaderRefreshing())
			this.refreshLayout.onHeaderRefreshComplete();

		if (this.refreshLayout.isFooterRefreshing())
			this.refreshLayout.onFooterRefreshComplete();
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
	public void onSuccess(Object result, String tag) {
		super.onSuccess(result, tag);
		LogUtil.d(logTag, "onSuccess----tag:" + tag);
		// Replaces the carrier list as a whole, so the next carrier dialog shows only the latest
		// reply.
		if (tag.equals("getNextCarriers") && result != null) {
			LogUtil.d(logTag, "onSuccess-->getNextCarriers:" + result.toString());
			this.carriers.clear();
			List<CarrierDto> tempCarriers = JsonUtil.fromJsonList(result.toString(), CarrierDto.class);
			this.carriers.addAll(tempCarriers);
		} else if (tag.equals("getCarrierCancelSummary") && result != null) {
			LogUtil.d(logTag, "onSuccess-->getCarrierReceiveSummary:" + result.toString());
			this.carrierSummary = JsonUtil.fromJson(result.toString(), CarrierOrderSummaryDto.class);
			if (this.carrierSummary != null) {
				this.taskNumText.setText(carrierSummary.getTotalOrderCount() + "");
				this.goodsNumText.setText(carrierSummary.getTotalQuantity() + "");
			}
		} else if (tag.equals("getCarrierCancelOrderList") && result != null) {
			LogUtil.d(logTag, "onSuccess-->getCarrierCancelOrderList:" + result.toString());

			// Sends 102 to ReceiptCheckHandler for a first-page reply and 103 for any later page.
			// page is advanced before the rows are parsed, so the next footer load asks for the
			// following page.
			if (this.page == 1) {
				this.routeDetails.clear();
				Message msg = this.handler12.obtainMessage();
				msg.what = 102;
				this.handler12.sendMessage(msg);
			} else {
				Message msg = this.handler12.obtainMessage();
				msg.what = 103;
				this.handler12.sendMessage(msg);
			}
			this.page++;
			if (this.refreshLayout.isHeaderRefreshing())
				this.refreshLayout.onHeaderRefreshComplete();

			if (this.refreshLayout.isFooterRefreshing())
				this.refreshLayout.onFooterRefreshComplete();
			List<RouteDetailDto> tempRouterDetails = JsonUtil.fromJsonList(result.toString(), RouteDetailDto.class);
			this.routeDetails.addAll(tempRouterDetails);
			adapter.notifyDataSetChanged();
		} else if (tag.equals("carrierCheck")) {
			LogUtil.d(logTag, "onSuccess-->carrierCheck");
			// True only for a non-null reply whose text is not "[]". Such a reply selects the
			// "partial" toast, while a null or "[]" reply selects the full-success toast.
			boolean isSuccess = result != null && (result == null || !result.toString().equals("[]"));
			if (isSuccess) {
				if (this.checkType == passType)
					Toast.makeText(this, "部分通过成功！", Toast.LENGTH_LONG).show();
				else
					Toast.makeText(this, "部分驳回成功！", Toast.LENGTH_LONG).show();
			} else {
				if (this.checkType == passType)
					Toast.makeText(this, "通过成功！", Toast.LENGTH_LONG).show();
				else
					Toast.makeText(this, "驳回成功！", Toast.LENGTH_LONG).show();
			}
			// After any check reply, the selection and the list are reset and the three initial
			// requests run again. page is set to 1 right before loadOrders, so that reply clears
			// the list and paging starts over.
			this.selectText.setText("全选");
			this.selectedDetails.clear();
			this.routeDetails.clear();
			adapter.notifyDataSetChanged();
			this.requestNextCarriers();
			this.queryCarrierSummary(this.nextCarrierNo);
			this.page = 1;
			this.loadOrders(page, this.nextCarrierNo);
		}
	}
}
