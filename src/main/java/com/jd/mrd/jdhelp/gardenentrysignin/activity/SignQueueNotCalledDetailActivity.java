/*
 * Shows a queue entry that has not been called yet. initData maps the "status" extra to a label,
 * fills the zone name from the intent, and sends querySignInfoById. onSuccessCallBack then fills
 * the warehouse, sign number, business code, arrival state and channel labels, and splits the
 * comma-separated order numbers into the list that is shared with the adapter. No click listeners
 * are registered, and onClick only passes the event to the base class.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.QueueDetailOrderNoListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailBaseResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WareHouseBaseInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignQueueNotCalledDetailActivity extends BaseActivity {
	/** 排队单信息 */
	private TextView zoneNoView;
	private TextView warehouseView;
	private TextView signIdView;
	private TextView businessIdView;
	private TextView stateView;
	private TextView queueChannelView;
	private ListView orderNoListView;
	private TextView stateDescView;
	private QueueDetailOrderNoListAdapter orderNoAdapter;

	/**
	 * Read from the "status" extra in initData, defaulting to 2 when the extra is absent.
	 */
	private int status = 2;
	/**
	 * Indexed by status - 1, so status 1 maps to the first label, 2 to the second, and 7 to the
	 * seventh. The seven labels cover statuses 1 through 7.
	 */
	private String[] statusLabels = { "叫号", "排队", "暂停", "确认", "待评价", "取消",
			"已评价" };
	/** 订单号列表 */
	private List<String> bookNos;

	public SignQueueNotCalledDetailActivity() {
		bookNos = new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_queue_detail_not_called);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("仓库详情");
		stateDescView = (TextView) findViewById(R.id.tv_state_desc);
		zoneNoView = (TextView) findViewById(R.id.tv_zone_no);
		warehouseView = (TextView) findViewById(R.id.tv_warehouse);
		signIdView = (TextView) findViewById(R.id.tv_sign_id);
		businessIdView = (TextView) findViewById(R.id.tv_business_id);
		stateView = (TextView) findViewById(R.id.tv_state);
		queueChannelView = (TextView) findViewById(R.id.tv_queue_channel);
		orderNoListView = (ListView) findViewById(R.id.lv_order_no);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		status = getIntent().getIntExtra("status", 2);
		// With the default status of 2, this shows the second label.
		stateDescView.setText(statusLabels[status - 1]);
		String signId = getIntent().getStringExtra("signId");
		String zoneNo = getIntent().getStringExtra("zoneNo");
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		param.setSignId(signId);
		param.setZoneNo(zoneNo);
		// The reply is handled in onSuccessCallBack under a tag ending in "querySignInfoByID".
		GardenEntrySignInSendRequestControl.querySignInfoById(this, this, param);
		zoneNoView.setText(getIntent().getStringExtra("zoneName"));

		// The list stays empty until the callback fills bookNos and notifies the adapter.
		orderNoAdapter = new QueueDetailOrderNoListAdapter(this, bookNos);
		orderNoListView.setAdapter(orderNoAdapter);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String acationTag) {
		super.onSuccessCallBack(result, acationTag);
		if (acationTag.endsWith("querySignInfoByID")) {
			OrderDetailBaseResponse response = (OrderDetailBaseResponse) result;
			if (response != null) {
				WareHouseBaseInfo info = response.getData();
				warehouseView.setText(info.getWhName());
				signIdView.setText(info.getSignNo());
				businessIdView.setText(info.getBizCode());
				// Arrival status 1 shows early and 2 shows on time; any other value shows late.
				// This is a separate field from the status extra used for the header label.
				if (info.getStatus() == 1) {
					stateView.setText("早到");
				} else if (info.getStatus() == 2) {
					stateView.setText("准时");
				} else {
					stateView.setText("晚到");
				}
				queueChannelView.setText(info.getChannelType());
				// For example, "A,B" becomes two rows. The list is cleared first, so a repeated
				// reply replaces the rows instead of adding to them.
				String[] ids = info.getBookNo().split(",");
				bookNos.clear();
				bookNos.addAll(Arrays.asList(ids));
				orderNoAdapter.notifyDataSetChanged();
			}
		}
	}
}
