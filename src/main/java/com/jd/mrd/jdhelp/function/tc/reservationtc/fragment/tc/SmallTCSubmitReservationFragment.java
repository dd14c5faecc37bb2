/*
 * Final booking step: shows the booking calendar for the stored book id and submits the chosen
 * date and time period. showAccountErrorDialog requests the calendar. Its response fills dateSlots
 * and the date strip. Choosing a date fills timeSlots for the list, and tapping an open slot sets
 * timePeriod. Submitting sends the book id, date and period. Success logs a statistics event,
 * closes the activity and resets ReservationManager. The calendar reloads whenever the fragment is
 * shown again, which clears any choice.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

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
import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessGetCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.DateSlotBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequestSubmitReservationBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TimeSlotBean;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.view.OnDateSelectListener;
import com.jd.mrd.jdhelp.view.SelectTimeView;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 中小件TC预约
 */
public class SmallTCSubmitReservationFragment extends
		SubmitReservationBaseFragment implements AdapterView.OnItemClickListener,
		OnDateSelectListener {
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private TextView rightTitleView;
	private LinearLayout contentLayout;
	private TextView reservationNumView;
	private TextView updateTimeView;
	private ListView timeList;
	private TimeSlotAdapter timeAdapter;
	/**
	 * Empty or null means no slot is chosen. Cleared when the date changes and when the calendar
	 * reloads.
	 */
	private String timePeriod;
	/**
	 * Empty or null means no date is chosen. The calendar reload sets it to "".
	 */
	private String bookDate;

	private SelectTimeView timeSelectView;
	private View rootView;
	/**
	 * Backing list of the time adapter. It is refilled from the selected date's units.
	 */
	private ArrayList<TimeSlotBean> timeSlots = new ArrayList<TimeSlotBean>();
	/**
	 * Indexes match the date strings given to timeSelectView, so a dayIndex maps straight to an
	 * entry here.
	 */
	private ArrayList<DateSlotBean> dateSlots = new ArrayList<DateSlotBean>();

	/**
	 * 提交预约
	 */
	private void submitReservation() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("service", TcConstants.SMALL_TC_SERVICE);
		parameters.put("method", TcConstants.SUBMIT_METHOD);
		RequestSubmitReservationBean requestSubmitReservationBean = new RequestSubmitReservationBean();

		requestSubmitReservationBean.setBookID(ReservationManager.getInstance().getBookId()
				+ "");
		requestSubmitReservationBean.setBookDate(bookDate);
		requestSubmitReservationBean.setBookTimePeriod(timePeriod);

		parameters.put("param", JsonUtil.toJson(requestSubmitReservationBean));
		ReservationRequestBean request = new ReservationRequestBean(
				BusinessSaveBean.class);
		request.setBodyMap(parameters, requestSubmitReservationBean);
		request.setTag(TcConstants.SUBMIT_METHOD);
		request.setCallBack(this);
		RequestSender.send(request, activity);
	}

	public void redirectToLogin() {
		// Binds the views and adds a SelectTimeView into the content layout. This must run before
		// setupViews.
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.content_layout);
		rightTitleView = (TextView) rootView.findViewById(R.id.right_tv);
		reservationNumView = (TextView) rootView
				.findViewById(R.id.reservation_num_tv);
		updateTimeView = (TextView) rootView.findViewById(R.id.updata_time_tv);
		timeList = (ListView) rootView.findViewById(R.id.time_list);
		timeSelectView = new SelectTimeView(activity);
		contentLayout.addView(timeSelectView);

	}

	public void setupViews() {
		rightTitleView.setText("提交预约");
		timeAdapter = new TimeSlotAdapter(timeSlots, activity);
		timeList.setAdapter(timeAdapter);
		timeSelectView.setSelectListener(this);
		// Starts the calendar request only after the adapter exists, because the response notifies
		// it.
		showAccountErrorDialog();

		reservationNumView.setText(ReservationManager.getInstance().getReservationCount() + "");
	}

	public void setListeners() {
		timeList.setOnItemClickListener(this);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	@Override
	public void showAccountErrorDialog() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("service", TcConstants.SMALL_TC_SERVICE);
		parameters.put("method", TcConstants.QUERY_BOOK_CALENDAR_METHOD);
		parameters
				.put("param", ReservationManager.getInstance().getBookId() + "");
		ReservationRequestBean request = new ReservationRequestBean(
				BusinessGetCalendarBean.class);
		request.setBodyMap(parameters);
		request.setTag(TcConstants.QUERY_BOOK_CALENDAR_METHOD);
		request.setCallBack(this);
		RequestSender.send(request, activity);
	}

	@Override
	public void selectDate(int dayIndex) {
		timeSlots.clear();
		ArrayList<TimeSlotBean> timeSlotBeans = dateSlots.get(dayIndex)
				.getUnits();
		timeSlots.addAll(timeSlotBeans);
		for (TimeSlotBean timeSlotBean : timeSlotBeans) {
			timeSlotBean.setCheck(false);
		}
		timePeriod = "";
		bookDate = dateSlots.get(dayIndex).getDate();
		timeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		redirectToLogin();
		setupViews();
		setListeners();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_layout:
			((ReservationTCActivity) activity)
					.resetTab(103);
			break;
		case R.id.right_layout:
			if (bookDate == null || "".equals(bookDate)) {
				Toast.makeText(activity, "请选择预约日期", Toast.LENGTH_LONG).show();
				return;
			}
			if (timePeriod == null || "".equals(timePeriod)) {
				Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_LONG).show();
				return;
			}
			submitReservation();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_three,
				container, false);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			showAccountErrorDialog();
			reservationNumView.setText(ReservationManager.getInstance()
					.getReservationCount() + "");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only slots with status 0 or 1 can be chosen.
		if (this.timeSlots.get(position).getStatus() == 0
				|| this.timeSlots.get(position).getStatus() == 1) {
			// Keeps exactly one slot checked: the tapped one, whose time range becomes timePeriod.
			for (int i = 0, size = this.timeSlots.size(); i < size; i++) {
				if (i == position) {
					this.timeSlots.get(position).setCheck(true);
					timePeriod = this.timeSlots.get(position).getTimeRange();
				} else {
					this.timeSlots.get(i).setCheck(false);
				}
			}
			timeAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "请选择可以预约的时间段", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String tag) {
		super.onSuccessCallBack(bean, tag);
		if (tag.endsWith(TcConstants.QUERY_BOOK_CALENDAR_METHOD)) {
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			updateTimeView.setText(dateFormat.format(date));
			timeSlots.clear();
			timeAdapter.notifyDataSetChanged();
			timePeriod = "";
			bookDate = "";
			dateSlots.clear();
			BusinessGetCalendarBean businessBean = (BusinessGetCalendarBean) bean;
			// The field now refers to the response's list, so the clear above affected only the
			// old list.
			dateSlots = businessBean.getData().getBodyList();
			ArrayList<String> dateList = new ArrayList<String>();
			for (DateSlotBean dateSlotBean : dateSlots) {
				String dString = dateSlotBean.getDate();
				// Each date must have at least three "-"-separated parts. The second and third are
				// shown joined by ".", so "2024-05-07" becomes "05.07".
				String[] dateF = dString.split("-");
				dateList.add(dateF[1] + "." + dateF[2]);
			}
			timeSelectView.setTimeList(dateList);
		} else if (tag.endsWith(TcConstants.SUBMIT_METHOD)) {
			// 统计提交预约事件
			StatService.trackCustomKVEvent(activity,
					"reserve_deliver submit_tc", null);
			Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG).show();
			// The activity is finished before the shared booking state is reset.
			activity.finish();
			ReservationManager.getInstance().reset();
		}
	}
}
