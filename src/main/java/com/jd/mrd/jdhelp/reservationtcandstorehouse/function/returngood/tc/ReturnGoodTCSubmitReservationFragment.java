/*
 * Shows the bookable time slots for a return booking, lets the user pick one and submits it. The
 * calendar reply is expanded into one slot per date and time-period pair, and that list is shared
 * with the adapter. Tapping a slot checks it and splits its text into bookDate and bookTimePeriod,
 * which the submit button requires. The calendar is requested again whenever the fragment is shown
 * or resumed, and any selection is cleared first. A successful submit finishes the activity and
 * resets the shared reservation data.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.tc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BookCalendarRowDto;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBookCalendarBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodGetCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodTimeSlotBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodTimeSlotAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;

/**
 * 提交预约页面
 */
public class ReturnGoodTCSubmitReservationFragment extends
		SubmitReservationBaseFragment implements AdapterView.OnItemClickListener {

	private String TAG = "ReturnGoodTCSubmitReservationFragment";
	private View rootView;
	// 页面的控件
	private LinearLayout leftLayout, rightLayout;
	private TextView rightText;
	private ReturnGoodTimeSlotAdapter timeSlotAdapter;
	// 页面所需的数据
	private ArrayList<ReturnGoodTimeSlotBean> timeSlots = new ArrayList<ReturnGoodTimeSlotBean>();
	private ListView timeList;
	/**
	 * Both fields stay null until a slot is tapped, and both are cleared whenever the slot list is
	 * reset.
	 */
	private String bookTimePeriod;
	private String bookDate;

	private ArrayList<String> headList = new ArrayList<String>(); // 预约日历表头，时间段信息
	
	// 预约日历填充数据集合
	private ArrayList<BookCalendarRowDto> bodyList = new ArrayList<BookCalendarRowDto>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_returngood_submit_reservation, container,
				false);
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
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		rightText = (TextView) rootView.findViewById(R.id.right_tv);
		timeList = (ListView) rootView.findViewById(R.id.time_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		rightText.setText("提交预约");
		// The calendar is requested here and again in onResume, so the first display sends two
		// requests.
		submitReservation();
		timeSlotAdapter = new ReturnGoodTimeSlotAdapter(timeSlots, mActivity);
		timeList.setAdapter(timeSlotAdapter);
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
		// Any earlier choice is cleared on every hide or show, so the user cannot submit a stale
		// slot.
		timeSlots.clear();
		bookDate = null;
		bookTimePeriod = null;
		// The null check covers calls that arrive before initData has created the adapter.
		if (timeSlotAdapter != null) {
			timeSlotAdapter.notifyDataSetChanged();
		}
		if (!hidden) {
			submitReservation();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.right_layout) {
			if (!TextUtils.isEmpty(bookTimePeriod)
					&& !TextUtils.isEmpty(bookDate)) {
				ReservationSendRequestControl.submitReturnBook(bookDate, bookTimePeriod,
						mActivity, this);
			} else {
				Toast.makeText(mActivity, "请选择预约时间", Toast.LENGTH_LONG).show();
			}
		} else if (v.getId() == R.id.left_layout) {
			timeSlots.clear();
			bookDate = null;
			bookTimePeriod = null;
			// The selection is cleared before switching back to state 103, so returning here
			// starts from an empty list.
			timeSlotAdapter.notifyDataSetChanged();
			((ReturnGoodReservationActivity) mActivity).showStateFragment(103);
		}
	}


	@Override
	public <T> void onSuccessCallBack(T object, String flag) {
		super.onSuccessCallBack(object, flag);
		if(flag.endsWith("queryBookCalendar")){
			ReturnGoodBookCalendarBean calendarBean = ((ReturnGoodGetCalendarBean) object).getData();
			bodyList = calendarBean.getBodyList();
			headList = calendarBean.getHeadList();
			
			if (!timeSlots.isEmpty()) {
				timeSlots.clear();
			}
			// Builds every pairing of date and period, date first: two dates and three periods
			// give six slots in the order D1P1, D1P2, D1P3, D2P1, D2P2, D2P3.
			for (BookCalendarRowDto calendarRowDto : bodyList) {
				for (String headS : headList) {
					ReturnGoodTimeSlotBean timeSlotBean = new ReturnGoodTimeSlotBean();
					timeSlotBean.setTimeRange(calendarRowDto.getDate() + " "
							+ headS);
					timeSlots.add(timeSlotBean);
				}
			}
			timeSlotAdapter.notifyDataSetChanged();
		} else if(flag.endsWith("submit")){
			StatService.trackCustomKVEvent(mActivity, "reserve_return_submit_tc", null);
			Toast.makeText(mActivity,"预约完成。请及时上传委托函!", Toast.LENGTH_LONG).show();
			mActivity.finish();
			// The data center is reset only after the success message and finish, clearing what
			// the earlier steps stored.
			ReservationDateCenter.getInstance().reset();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int count = timeSlots.size();
		// Only the tapped row ends up checked; every other row is unchecked, so at most one slot
		// is selected.
		for (int i = 0; i < count; i++) {
			if (i == position) {
				timeSlots.get(position).setCheck(true);
				// The code assumes getDate() returns exactly ten characters: for date D and period
				// H the text is D + " " + H, index 10 is the space, and substring(11) returns H.
				bookDate = timeSlots.get(position).getTimeRange().substring(0,
						10);
				bookTimePeriod = timeSlots.get(position).getTimeRange()
						.substring(11);
				JDLog.info(TAG, "==bookDate==bookTimePeriod" + bookDate + "=="
						+ bookTimePeriod);
			} else {
				timeSlots.get(i).setCheck(false);
			}
		}
		timeSlotAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also runs after initData on first display, so the calendar reloads each time the
		// fragment resumes.
		submitReservation();
	}

	@Override
	public void submitReservation() {
		ReservationSendRequestControl.queryReturnBookCalendar(mActivity, this);
	}
}
