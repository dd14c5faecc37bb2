/*
 * Shows the details of a queue entry that has already been called, with a countdown for the time
 * left to report. onCreate runs initView, initData and setListener in that order: views are looked
 * up first, then initData reads signId, zoneNo and zoneName from the launching intent and sends
 * the detail request, and the countdown end listener is attached last. The reply is handled in
 * onSuccessCallBack, which fills the labels, starts the countdown from minutes converted to
 * milliseconds, and refills the order-number list that is shared with the adapter. When the
 * countdown ends, or the remaining time is zero, the called tip is hidden and the timeout tip is
 * shown.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.QueueDetailOrderNoListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailCalledResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WareHouseInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;
import com.jd.mrd.jdhelp.gardenentrysignin.view.CountdownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class SignQueueCalledDetailActivity extends BaseActivity implements
		CountdownView.OnCountdownEndListener {
	/** 已叫号状态倒计时 */
	private CountdownView countdownView;
	private TextView calledStateTipView;
	/** 排队单信息 */
	private TextView zoneNoView;
	private TextView warehouseView;
	private TextView signIdView;
	private TextView businessIdView;
	private TextView stateView;
	private TextView queueChannelView;
	private TextView platformNoView;
	private TextView calledTimeView;
	private ListView orderNoListView;

	private LinearLayout calledTipLayout;
	private LinearLayout calledTimeoutTipLayout;
	private QueueDetailOrderNoListAdapter orderNoAdapter;
	/** 订单号列表 */
	private List<String> bookNos;

	/** 用于保存获取的排队侯时间 */
	private long toQueueMillis = 0;

	/**
	 * Created here so the list exists before initData hands it to the adapter.
	 */
	public SignQueueCalledDetailActivity() {
		bookNos = new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_queue_detail_called);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("仓库详情");
		countdownView = (CountdownView) findViewById(R.id.cv_countdownView);
		calledStateTipView = (TextView) findViewById(R.id.tv_called_state_tip);
		zoneNoView = (TextView) findViewById(R.id.tv_zone_no);
		warehouseView = (TextView) findViewById(R.id.tv_warehouse);
		signIdView = (TextView) findViewById(R.id.tv_sign_id);
		businessIdView = (TextView) findViewById(R.id.tv_business_id);
		stateView = (TextView) findViewById(R.id.tv_state);
		queueChannelView = (TextView) findViewById(R.id.tv_queue_channel);
		platformNoView = (TextView) findViewById(R.id.tv_platform_no);
		calledTimeView = (TextView) findViewById(R.id.tv_called_time);
		orderNoListView = (ListView) findViewById(R.id.lv_order_no);

		calledTipLayout = (LinearLayout) findViewById(R.id.lv_called_tip);
		calledTimeoutTipLayout = (LinearLayout) findViewById(R.id.lv_called_timeout_tip);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// getStringExtra returns null for a missing extra, and that null is passed on in the
		// request parameters.
		String signId = getIntent().getStringExtra("signId");
		String zoneNo = getIntent().getStringExtra("zoneNo");
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		param.setSignId(signId);
		param.setZoneNo(zoneNo);
		// The reply is handled in onSuccessCallBack under a tag ending in
		// "querySignInfoOnCallNoByID".
		GardenEntrySignInSendRequestControl.querySignInfoOnCallNoById(this,
				this, param);
		zoneNoView.setText(getIntent().getStringExtra("zoneName"));

		// The list starts empty, so no order numbers are shown until the callback fills bookNos.
		orderNoAdapter = new QueueDetailOrderNoListAdapter(this, bookNos);
		orderNoListView.setAdapter(orderNoAdapter);
	}

	@Override
	public void setListener() {
		countdownView.setOnCountdownEndListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onCountdownEnd(CountdownView countdownView) {
		calledTipLayout.setVisibility(View.GONE);
		calledTimeoutTipLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String acationTag) {
		super.onSuccessCallBack(result, acationTag);
		// Matching uses a suffix, so a prefix on the tag does not matter, and replies with other
		// tags are ignored.
		if (acationTag.endsWith("querySignInfoOnCallNoByID")) {
			OrderDetailCalledResponse response = (OrderDetailCalledResponse) result;
			if (response != null) {
				WareHouseInfo info = response.getData();
				toQueueMillis = info.getToQueueTime() * 60 * 1000;
				countdownView.start(toQueueMillis);
				// A zero result switches to the timeout tip at once, without waiting for the
				// countdown view to report an end.
				if (toQueueMillis == 0) {
					calledTipLayout.setVisibility(View.GONE);
					calledTimeoutTipLayout.setVisibility(View.VISIBLE);
				}
				warehouseView.setText(info.getWhName());
				signIdView.setText(info.getSignNo());
				businessIdView.setText(info.getBizCode());
				// Status 1 shows early and 2 shows on time; every other value, including
				// unexpected codes, shows late.
				if (info.getStatus() == 1) {
					stateView.setText("早到");
				} else if (info.getStatus() == 2) {
					stateView.setText("准时");
				} else {
					stateView.setText("晚到");
				}
				queueChannelView.setText(info.getChannelType());
				platformNoView.setText(info.getPlatformNo());
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				// The time zone is fixed at GMT+08:00, so the result does not depend on the device
				// setting; a time at epoch 0 is rendered as "1970-01-01 08:00".
				format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				String queueTimeStr = format.format(info.getQueueTime());
				calledTimeView.setText(queueTimeStr);
				// Splits the comma-separated order numbers, e.g. "A,B" gives ["A","B"] and "A,,B"
				// gives ["A","","B"]; trailing empty pieces are dropped.
				String[] ids = info.getBookNo().split(",");
				// The list is cleared before it is refilled, so a repeated reply replaces the
				// entries instead of adding duplicates.
				bookNos.clear();
				bookNos.addAll(Arrays.asList(ids));
				orderNoAdapter.notifyDataSetChanged();
			}
		}
	}
}
