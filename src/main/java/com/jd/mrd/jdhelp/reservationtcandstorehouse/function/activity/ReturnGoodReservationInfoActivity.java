/*
 * Shows the details of one return reservation, received in the launching intent under "data", and
 * lists its returned goods. onCreate calls initView, initData and setListener in order. initData
 * fills the header and shows only the booking date, with no time period. It then sends
 * queryReturnBookDetail for the record id before creating the adapter over returnGoods.
 * onSuccessCallBack swaps the list contents on tags ending in "queryBookDetailByBookID_tag".
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReturnGoodRecordInfoAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * 退货预约明细
 */
public class ReturnGoodReservationInfoActivity extends BaseActivity {

	private TextView orderNoText;
	private LinearLayout orderNoLayout;
	private TextView destinationText;
	private TextView orderStateText;
	private TextView reservationTimeText;
	private LinearLayout reservationTimeLayout;
	private ListView goodsListView;
	private ReturnGoodRecordInfoAdapter adapter;
	private ReservationRecordBean reservationRecord;
	/**
	 * This is the adapter's backing list; the callback refills it in place.
	 */
	private ArrayList<ReturnGoodBean> returnGoods = new ArrayList<ReturnGoodBean>();
	
	private String className = this.getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returngood_reservation_info_activity_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		orderNoText = (TextView) findViewById(R.id.order_no_tv);
		destinationText = (TextView) findViewById(R.id.destination_tv);
		orderStateText = (TextView) findViewById(R.id.order_state_tv);
		orderNoLayout = (LinearLayout) findViewById(R.id.order_no_layout);
		reservationTimeLayout = (LinearLayout) findViewById(R.id.reservation_time_layout);
		reservationTimeText = (TextView) findViewById(R.id.reservation_time_tv);
		goodsListView = (ListView) findViewById(R.id.returngood_purchase_order_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("预约明细");
		// Without a "data" extra, reservationRecord stays null, the header keeps its layout
		// defaults and no request is sent.
		if (getIntent().getParcelableExtra("data") != null) {
			reservationRecord = getIntent().getParcelableExtra("data");
		}
		if (reservationRecord != null) {
			if (reservationRecord.getBookNo() != null
					&& !"".equals(reservationRecord.getBookNo())) {
				orderNoText.setText(reservationRecord.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			destinationText.setText(reservationRecord.getWhName());
			orderStateText.setText(ReservationedAdapter.statusMap
					.get(Integer.valueOf(reservationRecord.getStatus())));
			// TextUtils.isEmpty treats both null and "" as empty, which hides the time row.
			if (!TextUtils.isEmpty(reservationRecord.getBookDate())) {
				reservationTimeText.setText(reservationRecord.getBookDate());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
		}
		if (reservationRecord != null) {
			// The request is sent before the adapter is assigned below; the callback uses the
			// adapter, so the response must arrive after initData has finished.
			ReservationSendRequestControl.queryReturnBookDetail(reservationRecord.getId(), this, this);
		}
		// The adapter is created even with no record, so the list starts empty.
		adapter = new ReturnGoodRecordInfoAdapter(this, returnGoods);
		goodsListView.setAdapter(adapter);
		
	}

	@Override
	public void setListener() {

	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		if (tag.endsWith("queryBookDetailByBookID_tag")) {
			// Clearing first replaces the rows instead of appending when a response arrives again.
			returnGoods.clear();
			returnGoods.addAll(((ReturnGoodRecordBean) data).getData());
			adapter.notifyDataSetChanged();
		}
	}
}
