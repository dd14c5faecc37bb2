/*
 * Shows the details of one warehouse reservation passed under "data", without phone or address
 * rows, and loads its item list by booking id. onCreate binds the views, then redirectToLogin
 * hides the go arrow, fills the header, attaches recordAdapter and sends the query.
 * onSuccessCallBack refills the records list that the adapter shares. The views must be bound
 * before redirectToLogin uses them.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class ReservationWarehouseMSInfoActivity extends BaseActivity {
	private TextView orderNoTv;
	private TextView warehouseNameTv;
	private TextView orderStateTv;
	private TextView reservationTimeTv;
	private LinearLayout reservationTimeLayout;
	private LinearLayout orderNoLayout;
	private ListView recordListView;
	private MSRecordAdapter recordAdapter;
	private ImageView goImage;
	
	private ReservationRecordBean bookRecord;
	/**
	 * Shared with recordAdapter by reference, so replies clear and refill it instead of assigning
	 * a new list.
	 */
	private ArrayList<MSRecordBean> records = new ArrayList<MSRecordBean>();

	public void redirectToLogin() {
		// The arrow image from the shared layout is hidden on this screen.
		goImage.setVisibility(View.GONE);
		setupTitleBar();
		setBarTitle("预约明细");
		// If the extra is missing, bookRecord stays null, no header fields are set and no request
		// is made.
		if (getIntent().getParcelableExtra("data") != null) {
			bookRecord = (ReservationRecordBean) getIntent().getParcelableExtra("data");
		}
		
		if(bookRecord != null) {
			// Empty or null values hide the order number row and the reservation time row instead
			// of leaving blank rows.
			if (bookRecord.getBookNo() != null && !"".equals(bookRecord.getBookNo())) {
				orderNoTv.setText(bookRecord.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			// The warehouse name is shown in the view bound from destination_tv.
			warehouseNameTv.setText(bookRecord.getWhName());
			orderStateTv.setText(ReservationRecordAdapter.statusMap.get(bookRecord.getStatus()));
			if (bookRecord.getBookDate() != null && !"".equals(bookRecord.getBookDate())) {
				reservationTimeTv.setText(bookRecord.getBookDate() + " " + bookRecord.getBookTimePeriod());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
		}
		// Attached before the request is sent, so the callback always finds recordAdapter set.
		recordAdapter = new MSRecordAdapter(this, records);
		recordListView.setAdapter(recordAdapter);
		if (bookRecord != null) {
			requestBookDetail(bookRecord.getId());
		}
	}
	
	/**
	 * 按预约单ID查询预约明细
	 */
	private void requestBookDetail(String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This service constant is specific to the book-detail query. The reply is parsed as
		// BusinessMSRecordBean and routed back by the tag set below.
		params.put("service", TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_SERVICE);
		params.put("method", TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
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
		warehouseNameTv = (TextView)findViewById(R.id.destination_tv);
		orderStateTv = (TextView)findViewById(R.id.order_state_tv);
		orderNoLayout = (LinearLayout)findViewById(R.id.order_no_layout);
		reservationTimeLayout = (LinearLayout)findViewById(R.id.reservation_time_layout);
		reservationTimeTv = (TextView)findViewById(R.id.reservation_time_tv);
		recordListView = (ListView)findViewById(R.id.reservatin_list);
		goImage = (ImageView)findViewById(R.id.image_go);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_reservation_info_activity_layout);
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		// Only a tag ending with the book-detail method name updates the list. Other replies get
		// only the base class handling.
		if(tag.endsWith(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD)) {
			BusinessMSRecordBean recordBean = (BusinessMSRecordBean) result;
			ArrayList<MSRecordBean> data = recordBean.getData();
			records.clear();
			records.addAll(data);
			recordAdapter.notifyDataSetChanged();
		}
	}

}
