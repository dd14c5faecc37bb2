/*
 * Shows the details of one reservation record passed in as the Parcelable extra "data".
 * redirectToLogin fills the booking number, destination, status and booking date from that record,
 * then asks the server for the record's detail by its id. onSuccessCallBack puts the returned
 * goods into the list that the ListView adapter already holds and refreshes it. With no "data"
 * extra, the header fields stay as laid out, no request is sent and the list stays empty.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReturnGoodRecordInfoAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.ReservationRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodRecordBean;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预约退货预约明细
 * @filename:ReturnGoodReservationInfoActivity.java
 */
public class ReturnGoodReservationInfoActivity extends BaseActivity{
	
	private TextView orderNoText;		//预约单号
	private TextView destinationText;	//预约目的地
	private TextView orderStateText;	//预约状态
	private TextView reservationTimeText;		//预约时间
	private ReservationRecordBean reservation;	//预约记录
	private ReturnGoodRecordInfoAdapter adapter;		
	private LinearLayout orderNoLayout;			//预约单号view
	private LinearLayout reservationTimeLayout;	//预约时间
	private ListView purchaseOrderList;			//采购单number列表
	/**
	 * Used as the logcat tag for the query parameter.
	 */
	private String className = getClass().getSimpleName();//打印到logcat用的
	/**
	 * The adapter is built on this same list instance, so the success callback changes it in place
	 * rather than assigning a new list.
	 */
	private ArrayList<com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodBean> returnGoods = new ArrayList<>();//采购单对象列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returngood_reservation_info_activity_layout);
		getFocusedEditText();
		redirectToLogin();
		setListeners();
	}
	
	public void redirectToLogin() {
		initTitleBar();
		setBarTitle("预约明细");
		// A missing extra leaves reservation null, which skips both the header fill and the detail
		// query below.
		if (getIntent().getParcelableExtra("data") != null) {
			reservation = getIntent().getParcelableExtra("data");
		}
		if (reservation != null) {
			// The booking-number row is shown only for a non-null, non-empty number; otherwise the
			// whole row is hidden.
			if (reservation.getBookNo() != null && !"".equals(reservation.getBookNo())) {
				orderNoText.setText(reservation.getBookNo());
				orderNoLayout.setVisibility(View.VISIBLE);
			} else {
				orderNoLayout.setVisibility(View.GONE);
			}
			destinationText.setText(reservation.getWhName());
			// getStatus must hold a decimal integer string, or Integer.valueOf throws; the number
			// selects the display text in the adapter's statusMap.
			orderStateText.setText(ReservationRecordAdapter.statusMap.get(Integer.valueOf(reservation.getStatus())));
			// TextUtils.isEmpty treats null and "" alike, so the time row is hidden in both cases.
			if (!TextUtils.isEmpty(reservation.getBookDate())) {
				reservationTimeText.setText(reservation.getBookDate());
				reservationTimeLayout.setVisibility(View.VISIBLE);
			} else {
				reservationTimeLayout.setVisibility(View.GONE);
			}
		}
		if (reservation != null) {
			queryBookDetail(reservation.getId());
		}
		// The adapter is bound to the still-empty list; the query response fills it later.
		adapter = new ReturnGoodRecordInfoAdapter(this, returnGoods);
		purchaseOrderList.setAdapter(adapter);
	}
	
	/**
	 * 跟据预约记录的id查询预约记录的详细信息，如采购单等
	 * @param id
	 */
	private void queryBookDetail(String id) {
		// The body names the service and method to call, and passes the record id as a plain
		// string in "param".
		HashMap<String,String> bobyMap = new HashMap<String, String>();
		bobyMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		bobyMap.put("method", TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
		bobyMap.put("param", id);
		LogUtil.d(className, "param=="+id);
		// The response is parsed as ReturnGoodRecordBean, which is the type onSuccessCallBack
		// casts to.
		ReservationRequestBean reqModel = new ReservationRequestBean(ReturnGoodRecordBean.class);
		reqModel.setBodyMap(bobyMap);
		// The tag is the method name, which onSuccessCallBack uses to recognise this response.
		reqModel.setTag(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
		reqModel.setCallBack(this);
		RequestSender.send(reqModel, this);
	}

	public void setListeners() {
		
	}

	public void getFocusedEditText() {
		orderNoText = (TextView)findViewById(R.id.order_no_tv);
		destinationText = (TextView)findViewById(R.id.destination_tv);
		orderStateText = (TextView)findViewById(R.id.order_state_tv);
		orderNoLayout = (LinearLayout) findViewById(R.id.order_no_layout);
		reservationTimeLayout = (LinearLayout) findViewById(R.id.reservation_time_layout);
		reservationTimeText = (TextView)findViewById(R.id.reservation_time_tv);
		purchaseOrderList = (ListView)findViewById(R.id.returngood_purchase_order_list);
	}
	
	@Override
	public <T> void onSuccessCallBack(T response, String tag) {
		super.onSuccessCallBack(response, tag);
		// The tag is matched by suffix, so any tag ending in the method name is treated as the
		// detail response.
		if (tag.endsWith(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD)) {
			returnGoods.clear();
			// clear followed by addAll replaces the previous contents, so a repeated response does
			// not duplicate rows.
			returnGoods.addAll(((ReturnGoodRecordBean) response).getData());
			adapter.notifyDataSetChanged();
		}
	}
	
}
