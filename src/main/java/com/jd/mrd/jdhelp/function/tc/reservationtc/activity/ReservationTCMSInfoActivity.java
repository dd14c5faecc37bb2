/*
 * Shows the details of one reservation record passed in the launching Intent under "data", then
 * loads its item list from the network by the record's id. onCreate binds the views in
 * getFocusedEditText and fills the header in redirectToLogin. redirectToLogin also attaches the
 * adapter and sends the query, and onSuccessCallBack refills the shared records list that the
 * adapter reads. The views must be bound before redirectToLogin runs, because it writes to them
 * directly.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.MSRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.ReservationRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessMSRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.MSRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class ReservationTCMSInfoActivity extends BaseActivity {
	private TextView orderNoTv;
	private TextView destinationTv;
	private TextView orderStateTv;
	private TextView reservationTimeTv;
	private TextView reservationPhoneTv;
	private TextView reservationAddressTv;
	private LinearLayout reservationTimeLayout;
	private LinearLayout orderNoLayout;
	private ListView reservationListView;
	private MSRecordAdapter recordAdapter;
	
	private ReservationRecordBean bookRecord;
	/**
	 * Owned here and shared with recordAdapter, which holds this same instance. That is why the
	 * list is cleared and refilled in place rather than replaced.
	 */
	private ArrayList<MSRecordBean> records = new ArrayList<MSRecordBean>();

	public void redirectToLogin() {
		setupTitleBar();
		setBarTitle("预约明细");
		// With no "data" extra, bookRecord stays null, so the header keeps its layout defaults, no
		// request is sent and the list stays empty.
		if (getIntent().getParcelableExtra("data") != null) {
			bookRecord = (ReservationRecordBean) getIntent().getParcelableExtra("data");
		}
		
		if(bookRecord != null) {
			// A null or empty order number hides its whole row instead of showing a blank. The
			// time row below uses the same rule, keyed on the booking date.
			if (bookRecord.getBookNo() != null && !"".equals(bookRecord.getBookNo())) {
				orderNoTv.setText(bookRecord.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			destinationTv.setText(bookRecord.getTcName());
			orderStateTv.setText(ReservationRecordAdapter.statusMap.get(bookRecord.getStatus()));
			if (bookRecord.getBookDate() != null && !"".equals(bookRecord.getBookDate())) {
				// The date and the time period are joined by one space, so date D and period P
				// show as "D P".
				reservationTimeTv.setText(bookRecord.getBookDate() + " " + bookRecord.getBookTimePeriod());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
			reservationPhoneTv.setText(bookRecord.getPhone());
			reservationAddressTv.setText(bookRecord.getAddress());
		}
		// The adapter is attached before the request is sent, so recordAdapter is already set
		// whenever onSuccessCallBack runs.
		recordAdapter = new MSRecordAdapter(this, records);
		reservationListView.setAdapter(recordAdapter);
		if (bookRecord != null) {
			requestBookDetail(bookRecord.getId());
		}
	}
	
	/**
	 * 按预约单ID查询预约明细
	 */
	private void requestBookDetail(String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", TcConstants.SMALL_TC_SERVICE);
		params.put("method", TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
		// The booking id is the only "param" value. The tag set below routes the reply in
		// onSuccessCallBack, and the reply is parsed as BusinessMSRecordBean.
		params.put("param", orderId);
		ReservationRequestBean requestBean = new ReservationRequestBean(BusinessMSRecordBean.class);
		requestBean.setBodyMap(params);
		requestBean.setTag(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
		requestBean.setCallBack(this);
		RequestExecutor.execute(requestBean, this);
	}

	public void initListeners() {
		
	}

	public void getFocusedEditText() {
		orderNoTv = (TextView) findViewById(R.id.order_no_tv);
		destinationTv = (TextView)findViewById(R.id.destination_tv);
		orderStateTv = (TextView)findViewById(R.id.order_state_tv);
		orderNoLayout = (LinearLayout)findViewById(R.id.order_no_layout);
		reservationTimeLayout = (LinearLayout)findViewById(R.id.reservation_time_layout);
		reservationTimeTv = (TextView)findViewById(R.id.reservation_time_tv);
		reservationListView = (ListView)findViewById(R.id.reservatin_list);
		reservationPhoneTv = (TextView)findViewById(R.id.reservation_phone_tv);
		reservationAddressTv = (TextView)findViewById(R.id.reservation_address_tv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smalltc_reservation_info_activity_layout);
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		// Replies are matched by tag suffix, so only the book-detail query touches the list. Other
		// tags get only the base class handling above.
		if(tag.endsWith(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD)) {
			BusinessMSRecordBean recordBean = (BusinessMSRecordBean) result;
			ArrayList<MSRecordBean> data = recordBean.getData();
			records.clear();
			records.addAll(data);
			recordAdapter.notifyDataSetChanged();
		}
	}

}
