/*
 * Shows one standard reservation, received in the launching intent under "data", with its records
 * in a flat list. onCreate calls initView, initData and setListener in order, and initData relies
 * on the views found by initView. initData fills the header, binds MSRecordAdapter to msRecords
 * and sends queryBookDetailByBookID with 0 as the second argument. onSuccessCallBack replaces the
 * list contents with the response data.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessMSRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.MSRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.MSRecordAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * 预约明细
 */
public class ReservationWarehouseMSInfoActivity extends BaseActivity {
	private TextView orderNoText;
	private LinearLayout orderNoLayout;
	private TextView destinationText;
	private TextView orderStateText;
	private TextView reservationTimeText;
	private LinearLayout reservationTimeLayout;
	private ListView reservationListView;
	private MSRecordAdapter adapter;
	private ReservationRecordBean reservationRecord;
	/**
	 * This list is shared with the adapter and is only cleared and refilled, never reassigned.
	 */
	private ArrayList<MSRecordBean> msRecords = new ArrayList<MSRecordBean>();
	private ImageView goImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_reservation_info_activity_layout);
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
		reservationListView = (ListView) findViewById(R.id.reservatin_list);
		goImage = (ImageView) findViewById(R.id.image_go);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The shared layout's arrow image is hidden on this screen.
		goImage.setVisibility(View.GONE);
		setBackBtn();
		setBarTitel("预约明细");
		// When "data" is missing, reservationRecord stays null, the header is left as the layout
		// defines it and no request is made.
		if (getIntent().getParcelableExtra("data") != null) {
			reservationRecord = getIntent().getParcelableExtra("data");
		}
		if (reservationRecord != null) {
			// The order-number row is hidden for a null or empty booking number.
			if (reservationRecord.getBookNo() != null
					&& !"".equals(reservationRecord.getBookNo())) {
				orderNoText.setText(reservationRecord.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			destinationText.setText(reservationRecord.getWhName());
			// The record's status goes through Integer.valueOf to key the shared status map; an
			// unmapped status gives null text.
			orderStateText.setText(ReservationedAdapter.statusMap
					.get(Integer.valueOf(reservationRecord.getStatus())));
			if (reservationRecord.getBookDate() != null
					&& !"".equals(reservationRecord.getBookDate())) {
				// The time row reads as the date, a space, then the period, and is hidden when the
				// date is null or empty.
				reservationTimeText.setText(reservationRecord.getBookDate()
						+ " " + reservationRecord.getBookTimePeriod());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
		}
		// The adapter is created even without a record, so the list starts empty.
		adapter = new MSRecordAdapter(this, msRecords);
		reservationListView.setAdapter(adapter);
		if (reservationRecord != null) {
			// This screen passes 0 as the second argument, where the large-item detail screen
			// passes 1.
			ReservationSendRequestControl.queryBookDetailByBookID(false, 0,
					reservationRecord.getId(), this, this);
		}

	}

	@Override
	public void setListener() {

	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		// Only responses whose tag ends with this suffix refresh the list.
		if (tag.endsWith("queryBookDetailByBookID_tag")) {
			ArrayList<MSRecordBean> list = ((BusinessMSRecordBean) data)
					.getData();
			// Clear then addAll keeps the adapter's list instance while replacing its contents, so
			// a second response does not duplicate rows.
			msRecords.clear();
			msRecords.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
