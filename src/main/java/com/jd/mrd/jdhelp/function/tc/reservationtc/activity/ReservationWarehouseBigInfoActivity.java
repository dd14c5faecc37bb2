/*
 * Shows the details of one large-item reservation passed under "data" and lists its goods grouped
 * by purchase order number in an expandable list. redirectToLogin fills the header, attaches
 * bigRecordAdapter and sends the detail query by booking id. onSuccessCallBack turns the flat
 * goods reply into one group per purchase order in bigRecords, refreshes the adapter and expands
 * every group. getFocusedEditText must run first, because the header code writes to the views it
 * binds.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.BigRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.ReservationRecordAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessBigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class ReservationWarehouseBigInfoActivity extends BaseActivity {
	private TextView orderNoTv;
	private TextView warehouseNameTv;
	private TextView orderStateTv;
	private TextView reservationTimeTv;
	private TextView reservationPhoneTv;
	private TextView reservationAddressTv;
	private LinearLayout reservationTimeLayout;
	private LinearLayout orderNoLayout;
	private ExpandableListView purchaseOrderListView;
	private BigRecordAdapter bigRecordAdapter;
	
	private ReservationRecordBean bookRecord;
	/**
	 * Group list owned here and shared with bigRecordAdapter. It is rebuilt in place on each reply
	 * so that the adapter keeps seeing the same instance.
	 */
	private ArrayList<BigRecordBean> bigRecords = new ArrayList<BigRecordBean>();

	public void redirectToLogin() {
		setupTitleBar();
		setBarTitle("预约明细（大件）");
		// Without a "data" extra nothing is filled in, no query is sent and the list stays empty.
		if (getIntent().getParcelableExtra("data") != null) {
			bookRecord = (ReservationRecordBean) getIntent().getParcelableExtra("data");
		}
		
		if(bookRecord != null) {
			// A null or empty order number hides the row, and the booking date decides the time
			// row the same way.
			if (bookRecord.getBookNo() != null && !"".equals(bookRecord.getBookNo())) {
				orderNoTv.setText(bookRecord.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			// The warehouse name goes into the view bound from destination_tv.
			warehouseNameTv.setText(bookRecord.getWhName());
			orderStateTv.setText(ReservationRecordAdapter.statusMap.get(bookRecord.getStatus()));
			if (bookRecord.getBookDate() != null && !"".equals(bookRecord.getBookDate())) {
				reservationTimeTv.setText(bookRecord.getBookDate() + " " + bookRecord.getBookTimePeriod());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
			reservationPhoneTv.setText(bookRecord.getPhone());
			reservationAddressTv.setText(bookRecord.getAddress());
		}
		// The adapter is attached before the query goes out, so it exists whenever the reply is
		// handled.
		bigRecordAdapter = new BigRecordAdapter(this, bigRecords);
		purchaseOrderListView.setAdapter(bigRecordAdapter);
		if (bookRecord != null) {
			requestBookDetail(bookRecord.getId());
		}
	}
	
	/**
	 * 按预约单ID查询预约明细
	 */
	private void requestBookDetail(String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Queries the big-item service, and the reply is parsed as BusinessBigRecordBean.
		params.put("service", TcConstants.BIG_SERVICE);
		params.put("method", TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
		params.put("param", orderId);
		ReservationRequestBean requestBean = new ReservationRequestBean(BusinessBigRecordBean.class);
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
		reservationPhoneTv = (TextView)findViewById(R.id.reservation_phone_tv);
		reservationAddressTv = (TextView)findViewById(R.id.reservation_address_tv);
		purchaseOrderListView = (ExpandableListView)findViewById(R.id.purchase_order_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_reservation_big_info_activity_layout);
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		// Only replies whose tag ends with the book-detail method name are grouped here.
		if(tag.endsWith(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD)) {
			BusinessBigRecordBean recordBean = (BusinessBigRecordBean) result;
			ArrayList<GoodBean> data = recordBean.getData();
			// Clearing first keeps a repeated reply from adding its goods to the groups that are
			// already there.
			bigRecords.clear();
			// 按采购单号分组
			for (GoodBean goodBean : data) {
				// The probe holds only the poNo. contains and indexOf compare it with existing
				// groups through BigRecordBean's equals. If that equals matches on poNo, goods
				// with order numbers A, B, A give two groups, A with two goods and B with one, in
				// order of first appearance.
				BigRecordBean bigRecordBean = new BigRecordBean();
				bigRecordBean.setPoNo(goodBean.getPoNo());
				if(bigRecords.contains(bigRecordBean)) {
					int index = bigRecords.indexOf(bigRecordBean);
					bigRecords.get(index).getgList().add(goodBean);
				} else {
					ArrayList<GoodBean> gList = new ArrayList<GoodBean>();
					gList.add(goodBean);
					bigRecordBean.setgList(gList);
					bigRecords.add(bigRecordBean);
				}
			}
			// The groups are expanded only after the adapter is notified, so the list knows the
			// new group count. Every index from 0 to size minus 1 is opened.
			bigRecordAdapter.notifyDataSetChanged();
			int groupCount = bigRecords.size();
			for (int i = 0; i < groupCount; i++) {
				purchaseOrderListView.expandGroup(i);
			}
		}
	}

}
