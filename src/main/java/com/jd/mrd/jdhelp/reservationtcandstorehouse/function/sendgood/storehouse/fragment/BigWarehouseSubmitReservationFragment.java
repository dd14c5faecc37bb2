/*
 * Final booking step: fetch the booking calendar, let the user pick one date and one time slot,
 * then submit them. submitReservation requests the calendar when the view is created and whenever
 * it is shown again. The calendar reply clears any selection, keeps the date list and gives
 * month.day labels to SelectTimeView. selectDate fills timeSlots for the chosen date, onItemClick
 * picks one open slot, and the right layout sends date and timeRange. A successful submit closes
 * the activity and resets the data shared in ReservationDateCenter.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.view.SelectTimeView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetCalendarBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.DateSlotBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TimeSlotBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.TimeSlotAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 提交预约界面
 *
 * */

public class BigWarehouseSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView.OnItemClickListener,SelectTimeView.SelectTimeListener {

	private LinearLayout leftLayout,rightLayout;
	private LinearLayout contentLayout;
	private View rootView;
	private TextView reservationNumTv;
	private TextView submitTv,updateTimeTv;
	private SelectTimeView timeSelectView;
	/**
	 * Holds the slot beans of the selected date and backs timeSlotAdapter, so it is changed in
	 * place.
	 */
	private ArrayList<TimeSlotBean> timeSlots = new ArrayList<TimeSlotBean>();
	/**
	 * Index-aligned with the labels given to SelectTimeView, so a label position passed to
	 * selectDate indexes this list.
	 */
	private ArrayList<DateSlotBean> dateSlots = new ArrayList<DateSlotBean>();
	private TimeSlotAdapter timeSlotAdapter;
	private ListView timeList;
	/**
	 * Emptied whenever the calendar reloads or another date is picked, so it only names a slot of
	 * the current date.
	 */
	private String timeRange; //选中时间段的时间区间
	private String date; //选中预约的时间
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_three,
				container,false);
		return rootView;
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		leftLayout = (LinearLayout)rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout)rootView.findViewById(R.id.right_layout);
		contentLayout = (LinearLayout)rootView.findViewById(R.id.content_layout);
		submitTv = (TextView)rootView.findViewById(R.id.right_tv);
		reservationNumTv = (TextView)rootView.findViewById(R.id.reservation_num_tv);
		updateTimeTv=(TextView)rootView.findViewById(R.id.updata_time_tv);
		timeList = (ListView)rootView.findViewById(R.id.time_list);
		timeSelectView = new SelectTimeView(mActivity);
		contentLayout.addView(timeSelectView);
	}	

	@Override
	public void initData(Bundle savedInstanceState) {
		submitTv.setText("提交预约");
		timeSlotAdapter = new TimeSlotAdapter(timeSlots, mActivity);
		timeList.setAdapter(timeSlotAdapter);
		timeSelectView.setSelectListener(this);
		// The count shown comes from the total stored by the purchase-order page before it saved.
		submitReservation();
		reservationNumTv.setText(""+ReservationDateCenter.getInstance().getReservationNum());
	}	

	@Override
	public void setListener() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		timeList.setOnItemClickListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refetches on each reveal so the calendar and count reflect changes made on the previous
		// page.
		if(!hidden){
			submitReservation();
			reservationNumTv.setText(""+ReservationDateCenter.getInstance().getReservationNum());
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view.getId() == R.id.right_layout){
			//预约提交
			if(date == null || "".equals(date)){
				Toast.makeText(mActivity, "请选择预约日期", Toast.LENGTH_LONG).show();
				return;
			}
			if(timeRange == null || "".equals(timeRange)){
				Toast.makeText(mActivity, "请选择预约时间", Toast.LENGTH_LONG).show();
				return;
			}
			// Reaching this line requires both a date and a slot from the current calendar.
			ReservationSendRequestControl.submitBook(date, timeRange, mActivity, this);
		}else if(view.getId() == R.id.left_layout){
			((ReservationTCActivity)mActivity).switchReservationState(103);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T bean, String tag) {
		super.onSuccessCallBack(bean, tag);
		if(tag.endsWith("queryBookCalendar")){
			//查询时间段后，适配数据
			//获取当前时间
			 Date now = new Date(System.currentTimeMillis()); 
			 // Shows the local clock time of the last calendar load.
			 SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
			 updateTimeTv.setText(timeFormat.format(now));
			
			// Old slots and the selection are dropped first so a date or slot from the previous
			// calendar cannot be submitted.
			timeSlots.clear();
			timeSlotAdapter.notifyDataSetChanged();
			date = "";
			timeRange = "";
			dateSlots.clear();
			dateSlots = ((BusinessGetCalendarBean)bean).getData().getBodyList();
			ArrayList<String> dates = new ArrayList<String>();
			for(DateSlotBean dateSlotBean : dateSlots){
				String dateStr = dateSlotBean.getDate();
				// Expects a hyphen-separated year-month-day string and keeps the second and third
				// parts as month.day.
				String[] tmp = dateStr.split("-");
				String showDate = tmp[1] + "." + tmp[2];
				dates.add(showDate);
			}
			timeSelectView.setTimeList(dates);
		}else if(tag.endsWith("submit")){
			//提交成功
			//统计提交次数
			StatService.trackCustomKVEvent(mActivity, "reserve_deliver submit_warehouse", null);
			Toast.makeText(mActivity, "预约成功", Toast.LENGTH_LONG).show();
			//回到首页
			mActivity.finish();
			ReservationDateCenter.getInstance().reset(); //初始化保存的数据
		}
		
	}

	@Override
	public void selectDate(int position) {
		// 选择预约日期
		timeSlots.clear();
		// Bean objects are shared with dateSlots, so unchecking them here also clears checks left
		// from an earlier visit to this date.
		ArrayList<TimeSlotBean> timeSlotList = dateSlots.get(position).getUnits();
		timeSlots.addAll(timeSlotList);
		for(TimeSlotBean timeSlotBean : timeSlots){
			timeSlotBean.setCheck(false);
		}
		// A slot chosen for another date no longer applies, so the time must be picked again.
		timeRange = "";
		date = dateSlots.get(position).getDate();
		timeSlotAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//点击选择预约时间段
		int status = timeSlots.get(position).getStatus();
		// Only status 0 or 1 can be picked. For example tapping position 2 with status 1 checks
		// row 2, unchecks all others and sets timeRange; any other status only shows a toast.
		if(status == 0 || status == 1){
			int size = timeSlots.size();
			for(int i = 0; i < size; i++){
				if(i == position){
					timeSlots.get(position).setCheck(true);
					timeRange = timeSlots.get(position).getTimeRange();
				}else{
					timeSlots.get(i).setCheck(false);
				}
			}
			timeSlotAdapter.notifyDataSetChanged();
		}else{
			Toast.makeText(mActivity, "请选择可以预约的时间段", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Despite its name, this only requests the booking calendar and does not submit anything.
	 */
	@Override
	public void submitReservation() {
		//查询时间列表
				ReservationSendRequestControl.queryBookCalendar(mActivity, this);
	}

}
