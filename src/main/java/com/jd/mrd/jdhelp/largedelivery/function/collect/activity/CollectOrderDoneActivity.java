/*
 * Summary screen shown when a pickup batch is finished. initData first runs showCollectInfo, which
 * reads the "collectId" and "count" extras, loads the batch's PS_CollectOrder and fills the four
 * text views. Then confirmDelivery uploads the waybill codes and done times of the batch's pickup
 * orders. That order matters, because confirmDelivery uses the collectId set by showCollectInfo.
 * The back key and the title back button both return to the pickup list instead of simply closing
 * this screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectConfirmBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.PrintRecipient;
import com.jd.mrd.jdhelp.largedelivery.function.print.util.PrintCollectOrderLabel;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CollectDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectOrderDoneActivity extends LDBaseActivity implements PrintCallback {

	private TextView mTvOrderId, mTvCompanyName, mTvRecieveNum, mTvActRecieveNum;
	private String collectId;

	/**
	 * Read only in onActivityResult; printing starts only when it is non-null.
	 */
	private PrintRecipient mPrintRecipient;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_collect_done;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBarTitel("揽件完成");
		mTvOrderId = (TextView) findViewById(R.id.tv_pickup_orderid);
		mTvCompanyName = (TextView) findViewById(R.id.tv_pickup_company_name);
		mTvRecieveNum = (TextView) findViewById(R.id.pickup_num_value);
		mTvActRecieveNum = (TextView) findViewById(R.id.pickup_act_num_value);

	}

	@Override
	public void initData(Bundle savedInstanceState) {

		super.initData(savedInstanceState);
		showCollectInfo();
		confirmDelivery();
	}

	/* 确认揽收 */
	private void confirmDelivery() {
		OrdersDBHelper orderHelper = OrdersDBHelper.getInstance();
		// Orders still in state "1" are left out; those are the ones the scan screen would still
		// send a request for.
		List<PickUpOrderBean> pickupOrderList = orderHelper.findAllOf(
				Selector.from(PickUpOrderBean.class).where(
						WhereBuilder.b("collectId", "=", collectId).and("state", "!=", "1")), true);
		CollectConfirmBean collectConfirmBean = new CollectConfirmBean();
		List<Long> deliveyTimes = new ArrayList<Long>();
		List<String> waybillCodes = new ArrayList<String>();
		// Both lists are filled in the same order, so waybillCodes[i] and deliveyTimes[i] describe
		// the same order.
		for (int i = 0; i < pickupOrderList.size(); i++) {
			waybillCodes.add(pickupOrderList.get(i).getOrderId());
			deliveyTimes.add(pickupOrderList.get(i).getDoneTime());
		}
		collectConfirmBean.setDeliveyTimes(deliveyTimes);
		collectConfirmBean.setWaybillCodes(waybillCodes);
		// The time the collector leaves the company is taken as the current time, in milliseconds.
		collectConfirmBean.setLeaveCompanyTime(System.currentTimeMillis());
		LargedeLiverySentRequestControl.uploadPkgMonitor("PDA_TAG_CONFIRM", collectConfirmBean, this,
				this);

	}

	private int scannedCount;

	public void showCollectInfo() {

		collectId = getIntent().getStringExtra("collectId");
		// The number of orders scanned, default 0.
		scannedCount = getIntent().getIntExtra("count", 0);// 扫描订单数
		// finish() does not end this method's caller, so initData still goes on to
		// confirmDelivery.
		if (TextUtils.isEmpty(collectId)) {
			finish();
			return;
		}
		CollectDBHelper helper = CollectDBHelper.getInstance();
		PS_CollectOrder collectOrder = helper.findCollectOrder(Selector.from(PS_CollectOrder.class).where(
				WhereBuilder.b("collectId", "=", collectId)));
		if (collectOrder == null) {
			finish();
			return;
		}

		if (scannedCount > 0) {
			// Example: stored reciveNum 3 and scannedCount 2 show a total of 5 and an actual count
			// of 2. With no scans, both fields show the stored 3.
			int receiveNum = collectOrder.getReciveNum() + scannedCount;
			mTvRecieveNum.setText(receiveNum + "");
			mTvActRecieveNum.setText(scannedCount + "");
		} else {
			mTvRecieveNum.setText(collectOrder.getReciveNum() + "");
			mTvActRecieveNum.setText(collectOrder.getReciveNum() + "");
		}
		mTvOrderId.setText(collectOrder.getCollectIdShow());
		mTvCompanyName.setText(collectOrder.getCompanyName());

	}

	@Override
	public void onBackPressed() {
		returnHomeList();
	}

	@Override
	public void onPrePrint() {
	}

	@Override
	public void onPrintSuccess() {

	}

	@Override
	public void onPrintFailure(String message, int status) {
	}

	@Override
	public void onFailureCallBack(String cmdType, String msg) {

	}

	@Override
	public void onClick(View v) {
		// The title back button's id comes from the base module's resources, not this module's R.
		if (v.getId() == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back) {
			returnHomeList();
		}
	}

	/* 揽件返回逻辑，直接跳转揽件列表页面 */
	private void returnHomeList() {
		Intent intent = new Intent(CollectOrderDoneActivity.this, CollectOrderListMainActivity.class);
		// If the list screen is already in the task, CLEAR_TOP closes every activity above it,
		// including this one and the scan screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Printing runs only for this request code and only when a recipient is set.
		if (requestCode == 65521) {
			if (mPrintRecipient != null) {
				PrintHelper.startPrint(CollectOrderDoneActivity.this, new PrintCollectOrderLabel(), mPrintRecipient,
						CollectOrderDoneActivity.this);
			}
		}
	}
}
