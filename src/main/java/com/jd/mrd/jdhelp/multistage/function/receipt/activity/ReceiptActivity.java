/*
 * Runs the goods-receiving screen for a carrier. On start it loads summary counts. An order number
 * that is typed or scanned is looked up with queryRouteDetail, and the reply fills the previous,
 * current and next carrier views and is kept in routeDetail. The confirm button sends that route's
 * order through carrierReceive; success clears the screen and reloads the summary. If confirm is
 * pressed before any lookup, pendingCommit makes a successful lookup click confirm again, and
 * blank input, an empty reply, a failure or an error each clear the flag.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceiveSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRouteDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceiveSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集配接货
 *
 */
public class ReceiptActivity extends BaseActivity implements TextView.OnEditorActionListener {

	private RelativeLayout commitLayout;// 确认收货
	/**
	 * Clicking it opens ReceiptTaskActivity instead of receiving on this screen.
	 */
	private RelativeLayout cancelLayout;// 批量收货
	private TextView commitText;
	private TextView cancelText;
	private ImageView scanButton;

	private EditText searchEdit;
	private TextView taskOrderTotal;
	private TextView taskSkuTotal;
	private TextView receiptedOrderTotal;
	private TextView receiptedSkuTotal;
	private TextView taskCarrierTotal;
	
	private TextView supCarrierIsSend;
	private TextView locCarrierIsSend;
	private TextView supCarrierView;
	private TextView supCarrierTotal;
	private TextView nextCarrierView;

	/**
	 * The last looked-up route. Null means no order is loaded, which sends the confirm button down
	 * its look-up-first path. It is set from every route reply and cleared after a successful
	 * receipt.
	 */
	private RouteDetailDto routeDetail;

	private String orderNo = "";
	private boolean pendingCommit;// 是否等待提交（查询到订单后直接收货）
	/**
	 * Created with the no-argument constructor while the activity is constructed, so it posts to
	 * the main thread's Looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.multistage_activity_receipt);
		initView(savedInstanceState);
		initData(savedInstanceState);
		this.setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		cancelLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_cancel);
		commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
		cancelText = (TextView) findViewById(R.id.tv_foot_buttom_cancel);
		scanButton = (ImageView) findViewById(R.id.img_scan);

		taskOrderTotal = (TextView) findViewById(R.id.tv_task_total_order);
		taskSkuTotal = (TextView) findViewById(R.id.tv_task_total_sku);
		taskCarrierTotal = (TextView) findViewById(R.id.tv_task_total_carrier);
		receiptedOrderTotal = (TextView) findViewById(R.id.tv_receipted_total_order);
		receiptedSkuTotal = (TextView) findViewById(R.id.tv_receipted_total_sku);
		
		searchEdit = (EditText) findViewById(R.id.et_search);
		
		supCarrierIsSend = (TextView) findViewById(R.id.tv_receipt_sup_carrier_issend);
		locCarrierIsSend = (TextView) findViewById(R.id.tv_receipt_loc_carrier_issend);
		supCarrierView = (TextView) findViewById(R.id.tv_sup_carrier);
		supCarrierTotal = (TextView) findViewById(R.id.tv_sup_carrier_total);
		nextCarrierView = (TextView) findViewById(R.id.tv_next_carrier);
		
		this.setBackBtn();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		this.setBarTitel("收货");

		commitText.setText("确认收货");
		cancelText.setText("批量收货");

		// Fills the task totals as soon as the screen opens.
		MultistageSendRequestControl.queryCarrierReceiveSummary(this, this);
	}

	@Override
	public void setListener() {
		cancelLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		scanButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.lv_foot_buttom_commit) {
			if (routeDetail != null) {
				// updateRouteView shows status 1 on the current carrier as "是", and here the same
				// status blocks a second receipt.
				if (routeDetail.getCurrentCarrier().getRouteStatus() == 1) {
					toast("当前订单已经收过货", Toast.LENGTH_SHORT);
				} else {
					Map<String, String> reference = new HashMap<String, String>();
					reference.put("userName", CommonBase.getAppUsername());
					StatService.trackCustomKVEvent(this, "multistage_delivery_receipt_task", null);
					// Only the one looked-up order is sent, wrapped in a single-element list.
					List<OrderDto> orders = new ArrayList<OrderDto>();
					orders.add(routeDetail.getOrder());
					MultistageSendRequestControl.carrierReceive(orders,
							this, this);
				}
			} else {
				// 尚未查询到订单，先查询，查询成功后再提交
				pendingCommit = true;
				// 6 is EditorInfo.IME_ACTION_DONE, so this passes the action check and queries the
				// typed order number. If the field is empty, a toast is shown and pendingCommit
				// is cleared.
				this.onEditorAction(searchEdit, 6, null);
			}
		} else if (view.getId() == R.id.lv_foot_buttom_cancel) {
			StatService.trackCustomKVEvent(this, "multistage_delivery_ready_send", null);
			Intent intent = new Intent(this, ReceiptTaskActivity.class);
			this.startActivity(intent);
		} else if (view.getId() == R.id.img_scan) {
			startActivityForResult(new Intent(this, CaptureActivity.class),
					MultistageConstants.SCAN_REQUEST_CODE);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null
						&& KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
						.getAction() == KeyEvent.ACTION_DOWN)) {
			CommonUtil.hideSoftInput(v, this);
			orderNo = searchEdit.getText().toString().trim();
			// Clearing the flag on blank input keeps a later, unrelated lookup from committing on
			// its own.
			if (orderNo != null && !"".equals(orderNo)) {
				MultistageSendRequestControl.queryRouteDetail(orderNo, this, this);
			} else {
				pendingCommit = false;
				this.toast("请输入订单号", Toast.LENGTH_LONG);
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		JDLog.debug(TAG, "frag requestCode =" + requestCode);
		// Ignores cancelled scans and results from other requests.
		if (resultCode != RESULT_OK
				|| requestCode != MultistageConstants.SCAN_REQUEST_CODE)
			return;

		String data_scan=  data.getStringExtra("result");
		searchEdit.setText(data_scan);

		// A scan only looks up the order: it sends the field text as set and touches neither
		// pendingCommit nor orderNo.
		MultistageSendRequestControl.queryRouteDetail(searchEdit.getText().toString(), this, this);
		JDLog.info(TAG, "--scan data--" + data_scan);
		
	}

	@Override
	public <T> void onSuccessCallBack(T response, String apiName) {

		super.onSuccessCallBack(response, apiName);
		if (apiName.endsWith("currierReceiveSummary")) {
			BusinessCarrierReceiveSummaryDto carrierReceiveSummaryResult = (BusinessCarrierReceiveSummaryDto) response;
			CarrierReceiveSummaryDto carrierReceiveSummary = carrierReceiveSummaryResult
					.getItems();
			// A null summary leaves the totals showing their previous values.
			if (carrierReceiveSummary != null) {
				taskOrderTotal.setText(carrierReceiveSummary
						.getTotalOrderCount() + "");
				taskSkuTotal.setText(carrierReceiveSummary.getTotalQuantity()
						+ "");
				taskCarrierTotal.setText(carrierReceiveSummary
						.getParentCarrierCount() + "");
				receiptedOrderTotal.setText(carrierReceiveSummary
						.getReceivedOrderCount() + "");
				receiptedSkuTotal.setText(carrierReceiveSummary
						.getReceivedQuantity() + "");
			}

		} else if (apiName.endsWith("routeDetail")) {

			BusinessRouteDetailDto rdr = (BusinessRouteDetailDto) response;
			// Replaced even when the reply holds no route, so a failed lookup also drops the
			// earlier order.
			routeDetail = rdr.getItems();
			if (routeDetail != null) {
				this.updateRouteView();
			}
			
			if (routeDetail != null) {
				if (pendingCommit) {
					// Cleared before the click. Because routeDetail is now non-null, the click
					// takes the receive branch (or shows the already-received toast) and cannot
					// start another lookup.
					pendingCommit = false;
					commitLayout.performClick();
				}
			} else {
				pendingCommit = false;
				this.toast("订单数据异常，请联系工作人员", 1);
			}
			
		} else if (apiName.endsWith("carrierReceive")) {

			// The toast and reset run later on the handler's main-thread queue, after this
			// callback returns.
			handler.post(new Runnable() {
				@Override
				public void run() {
					toast("收货成功", Toast.LENGTH_SHORT);

					resetView();
				}
			});
		}
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		super.onFailureCallBack(msg, tag);
		// Any failed request, not only the route lookup, cancels a waiting commit; network errors
		// below do the same.
		pendingCommit = false;
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		super.onError(error, msg, tag);
		pendingCommit = false;
	}

	/**
	 * Requires routeDetail, its current carrier and its summary to be non-null. Previous and next
	 * carriers are optional, and their views are cleared when absent.
	 */
	public void updateRouteView() {
		// Status 2 on the previous carrier is shown as sent; a missing previous carrier counts as
		// not sent.
		if (routeDetail.getPreviousCarrier() != null
				&& routeDetail.getPreviousCarrier().getRouteStatus() == 2) {
			supCarrierIsSend.setText("是");
		} else {
			supCarrierIsSend.setText("否");
		}

		if (routeDetail.getCurrentCarrier().getRouteStatus() == 1) {
			locCarrierIsSend.setText("是");
		} else {
			locCarrierIsSend.setText("否");
		}

		if (routeDetail.getPreviousCarrier() != null) {
			supCarrierView.setText(routeDetail.getPreviousCarrier()
					.getCarrierName());
		} else {
			supCarrierView.setText("");
		}

		if (routeDetail.getNextCarrier() != null) {
			nextCarrierView.setText(routeDetail.getNextCarrier()
					.getCarrierName());
		} else {
			nextCarrierView.setText("");
		}

		// With 10 orders and 25 items in total, of which 4 orders and 9 items have been received,
		// this reads "【总数：10单25件 已收：4单9件】".
		supCarrierTotal.setText("【总数：" + routeDetail.getSummary().getTotalOrderCount() + "单" + routeDetail.getSummary().getTotalQuantity() + "件 "
				+ "已收：" + routeDetail.getSummary().getReceivedOrderCount() + "单" + routeDetail.getSummary().getReceivedQuantity() + "件】");
	}

	/**
	 * Clears the route views and the search field and drops routeDetail, so the next confirm looks
	 * up again. The task totals are not cleared here; the summary query at the end refreshes them.
	 */
	public void resetView() {
		supCarrierIsSend.setText("");
		locCarrierIsSend.setText("");
		supCarrierTotal.setText("");
		supCarrierView.setText("");
		nextCarrierView.setText("");

		searchEdit.setText("");
		searchEdit.setFocusable(true);
		
		routeDetail = null;

		MultistageSendRequestControl.queryCarrierReceiveSummary(this, this);
	}

}
