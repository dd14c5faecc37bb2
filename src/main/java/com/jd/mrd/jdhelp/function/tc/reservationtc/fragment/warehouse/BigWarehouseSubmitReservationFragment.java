/*
 * Final step of a big-warehouse reservation: shows the bookable calendar for the saved
 * reservation, lets the user pick a date and a time slot, and submits them. Views are bound first.
 * Then the adapter and date listener are set and the calendar is requested; its reply fills
 * dateSlots and the date strip. Picking a date through SelectTimeView fills timeSlots via
 * selectDate, picking a row sets bookTimePeriod, and the right button submits once both are set.
 * Book id and count come from ReservationManager, which is cleared after a successful submit.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.TimeSlotAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessGetCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.DateSlotBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequestSubmitReservationBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TimeSlotBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.session.ReservationManager;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.view.OnDateSelectListener;
import com.jd.mrd.jdhelp.view.SelectTimeView;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BigWarehouseSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView.OnItemClickListener, OnDateSelectListener {

	private View rootView;
	private TextView submitTv;
	private TimeSlotAdapter timeAdapter;
	/**
	 * Holds the same bean objects as the chosen date's units, so check flags set here change those
	 * beans.
	 */
	private ArrayList<TimeSlotBean> timeSlots = new ArrayList<TimeSlotBean>();
	private SelectTimeView timeSelectView;
	private TextView reservationNumTv;
	/**
	 * Kept in the order its labels were given to timeSelectView, so a clicked index maps straight
	 * into it.
	 */
	private ArrayList<DateSlotBean> dateSlots = new ArrayList<DateSlotBean>();
	/**
	 * Null until the first calendar reply, then reset to empty on each reply; bookTimePeriod also
	 * resets on each date change. Submit needs both non-empty.
	 */
	private String bookTimePeriod;
	private String bookDate;
	private LinearLayout contentLayout;
	private ListView timeList;
	private TextView updateTimeTv;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;

	public void setListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		timeList.setOnItemClickListener(this);
	}

	@Override
	public void showAccountErrorDialog() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.BIG_SERVICE);
		map.put("method", TcConstants.QUERY_BOOK_CALENDAR_METHOD);
		map.put("param", new StringBuilder().append(ReservationManager.getInstance().getBookId()).toString());
		ReservationRequestBean bean = new ReservationRequestBean(BusinessGetCalendarBean.class);
		bean.setBodyMap(map);
		bean.setTag(TcConstants.QUERY_BOOK_CALENDAR_METHOD);
		bean.setCallBack(this);
		
		RequestSender.send(bean, activity);
	}

	@Override
	public void selectDate(int clickId) {
		timeSlots.clear();
		ArrayList<TimeSlotBean> timeSlotList = dateSlots.get(clickId).getUnits();
		timeSlots.addAll(timeSlotList);
		for (TimeSlotBean bean : timeSlotList) {
			bean.setCheck(false);
		}
		bookTimePeriod = "";
		bookDate = dateSlots.get(clickId).getDate();
		timeAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_three, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: redirectToLogin binds the views that setupViews and setListeners use.
		redirectToLogin();
		setupViews();
		setListeners();
	}

	private void submitReservation() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.BIG_SERVICE);
		map.put("method", TcConstants.SUBMIT_METHOD);
		RequestSubmitReservationBean requestBean = new RequestSubmitReservationBean();
		requestBean.setBookID(new StringBuilder().append(ReservationManager.getInstance().getBookId()).toString());
		requestBean.setBookDate(bookDate);
		requestBean.setBookTimePeriod(bookTimePeriod);
		// The same values go out both as a JSON param string and as the request bean.
		String requestJson = JsonUtil.toJson(requestBean);
		map.put("param", requestJson);
		ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
		bean.setBodyMap(map, requestBean);
		bean.setTag(TcConstants.SUBMIT_METHOD);
		bean.setCallBack(this);
		
		RequestSender.send(bean, activity);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_layout:
			if ("".equals(bookDate) || bookDate == null) {
				Toast.makeText(activity, "请选择预约日期", Toast.LENGTH_LONG).show();
				return;
			}
			if ("".equals(bookTimePeriod) || bookTimePeriod == null) {
				Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_LONG).show();
				return;
			}
			submitReservation();
			break;
		case R.id.left_layout:
			((ReservationTCActivity) activity).resetTab(103);
			break;

		default:
			break;
		}

	}

	public void redirectToLogin() {
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		submitTv = (TextView) rootView.findViewById(R.id.right_tv);
		reservationNumTv = (TextView) rootView.findViewById(R.id.reservation_num_tv);
		updateTimeTv = (TextView) rootView.findViewById(R.id.updata_time_tv);
		timeList = (ListView) rootView.findViewById(R.id.time_list);
		// The date strip is built in code and appended to the content layout.
		timeSelectView = new SelectTimeView(activity);
		contentLayout.addView(timeSelectView);
	}

	public void setupViews() {
		submitTv.setText("提交预约");
		timeAdapter = new TimeSlotAdapter(timeSlots, activity);
		timeList.setAdapter(timeAdapter);
		timeSelectView.setSelectListener(this);
		// Sent only after timeAdapter exists, since the reply notifies it.
		showAccountErrorDialog();
		reservationNumTv.setText(new StringBuilder().append(ReservationManager.getInstance().getReservationNum()).toString());
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		if (tag.endsWith(TcConstants.QUERY_BOOK_CALENDAR_METHOD)) {
			Date curDate = new Date(System.currentTimeMillis());
			// Stamps the refresh time as hours:minutes:seconds.
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
			updateTimeTv.setText(formatter.format(curDate));
			// Clears the shown slots and both choices so nothing picked from an earlier calendar
			// survives a refresh.
			timeSlots.clear();
			timeAdapter.notifyDataSetChanged();
			bookDate = "";
			bookTimePeriod = "";
			dateSlots.clear();
			BusinessGetCalendarBean durationBean = (BusinessGetCalendarBean) data;
			dateSlots = durationBean.getData().getBodyList();
			ArrayList<String> list = new ArrayList<String>();
			// Each label joins the second and third hyphen-separated parts with a dot, so a
			// year-month-day string shows as month.day; fewer than three parts throws
			// ArrayIndexOutOfBoundsException.
			for (DateSlotBean d : dateSlots) {
				String dateStr = d.getDate();
				String[] dataArray = dateStr.split("-");
				list.add(new StringBuilder().append(dataArray[1]).append(".").append(dataArray[2]).toString());
			}
			timeSelectView.setTimeList(list);
		} else if (tag.endsWith(TcConstants.SUBMIT_METHOD)) {
			StatService.trackCustomKVEvent(activity, "reserve_deliver submit_warehouse", null);
			Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG).show();
			// Closes the flow and empties the shared session so a new reservation starts clean.
			activity.finish();
			ReservationManager.getInstance().clear();
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads the calendar and count whenever this step reappears, since the previous step
		// stores a new count on each save.
		if (!hidden) {
			showAccountErrorDialog();
			reservationNumTv.setText(new StringBuilder().append(ReservationManager.getInstance().getReservationNum()).toString());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int status = timeSlots.get(position).getStatus();
		// Only status 0 or 1 is selectable; choosing one checks it, unchecks every other row and
		// records its time range, so clicking row 2 of 4 leaves only row 2 checked.
		if (status == 0 || status == 1) {
			int size = timeSlots.size();
			for (int i = 0; i < size; i++) {
				if (i == position) {
					timeSlots.get(position).setCheck(true);
					bookTimePeriod = timeSlots.get(position).getTimeRange();
				} else {
					timeSlots.get(i).setCheck(false);
				}

			}
			timeAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "请选择可以预约的时间段", Toast.LENGTH_LONG).show();
		}
	}
}
