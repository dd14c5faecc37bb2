/*
 * Final booking step: it loads the booking calendar, lets the user pick a date and one time slot,
 * and submits the booking. submitReservation asks for the calendar when the fragment is first set
 * up and again whenever it is shown. Each calendar response clears the earlier selection, rebuilds
 * the date labels in the SelectTimeView, and replaces dateSlots. Picking a date fills timeSlots
 * from that date's units, and picking a slot sets selectedTime. The submit button needs both
 * values. On success it records an analytics event, finishes the activity and resets
 * ReservationDateCenter.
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
 * Date picks arrive through SelectTimeView.SelectTimeListener and time picks through the ListView
 * item listener; both update the selectedDate and selectedTime fields that the submit reads.
 */
public class SmallWarehouseSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView.OnItemClickListener, SelectTimeView.SelectTimeListener {

    /**
     * 涉及的组件
     */
    private LinearLayout leftLayout, rightLayout, contentLayout;
    private TextView submitTextView;
    private ListView timeListView;
    /**
     * 日期选择组件
     */
    private SelectTimeView selectTimeView;
    /**
     * 根view
     */
    private View rootView;
    /**
     * 时间Adapter对象
     */
    private TimeSlotAdapter timeSlotAdapter;
    /**
     * 日期数据实体对象集合
     */
    private ArrayList<DateSlotBean> dateSlots = new ArrayList<>();
    /**
     * 当前时间实体集合
     */
    private ArrayList<TimeSlotBean> timeSlots = new ArrayList<>();
    /**
     * 当前所选的时间
     */
    private String selectedTime;
    /**
     * 当前所选日期
     */
    private String selectedDate;

    /**
     * 预约单数
     */
    private TextView reservationNumView;

    /**
     * 更新时间
     */
    private TextView updateTimeView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tc_reservation_three, container, false);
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
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        submitTextView = (TextView) rootView.findViewById(R.id.right_tv);
        reservationNumView = (TextView) rootView.findViewById(R.id.reservation_num_tv);
        updateTimeView = (TextView) rootView.findViewById(R.id.updata_time_tv);
        timeListView = (ListView) rootView.findViewById(R.id.time_list);
        // The date picker is created in code and placed inside the content layout, not inflated
        // from the layout file.
        selectTimeView = new SelectTimeView(mActivity);
        contentLayout.addView(selectTimeView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        submitTextView.setText("提交预约");
        // The adapter keeps this timeSlots list, which is therefore only cleared and refilled,
        // never replaced.
        timeSlotAdapter = new TimeSlotAdapter(timeSlots, mActivity);
        timeListView.setAdapter(timeSlotAdapter);
        selectTimeView.setSelectListener(this);
        // The booked total shown here is the value the purchase order step stored in
        // ReservationDateCenter before saving.
        submitReservation();
        reservationNumView.setText(ReservationDateCenter.getInstance().getReservationNum() + "");
    }

    @Override
    public void setListener() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        timeListView.setOnItemClickListener(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the calendar and the total, since the previous step may
        // have changed the orders.
        if (!hidden) {
            submitReservation();
            reservationNumView.setText(ReservationDateCenter.getInstance().getReservationNum() + "");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_layout) {
            // A selection emptied by a calendar reload counts as missing, just like null.
            if (selectedDate == null || "".equals(selectedDate)) {
                Toast.makeText(mActivity, "请选择预约日期", Toast.LENGTH_LONG).show();
                return;
            }
            if (selectedTime == null || "".equals(selectedTime)) {
                Toast.makeText(mActivity, "请选择预约时间", Toast.LENGTH_LONG).show();
                return;
            }
            ReservationSendRequestControl.submitBook(selectedDate, selectedTime, mActivity, this);
        } else if (v.getId() == R.id.left_layout) {
            ((ReservationTCActivity) mActivity).switchReservationState(103);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if (tag.endsWith("queryBookCalendar")) {
            // Shows the local clock time, formatted HH:mm:ss, at which this calendar response
            // arrived.
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            updateTimeView.setText(dateFormat.format(date));
            // Slots and selections are cleared first, so a time chosen from an earlier calendar
            // cannot be submitted with the new one.
            timeSlots.clear();
            timeSlotAdapter.notifyDataSetChanged();
            selectedDate = "";
            selectedTime = "";
            dateSlots.clear();
            BusinessGetCalendarBean timeSlotInfo = (BusinessGetCalendarBean) response;
            // The response list replaces dateSlots, and the positions passed to selectDate
            // index this list.
            dateSlots = timeSlotInfo.getData().getBodyList();
            ArrayList<String> dateStrings = new ArrayList<String>();
            for (int i = 0; i < dateSlots.size(); i++) {
                // Each date is split on "-" and shown as month.day, so a value shaped yyyy-MM-dd
                // becomes MM.dd; the value needs at least three parts.
                String[] s = dateSlots.get(i).getDate().split("-");
                dateStrings.add(s[1] + "." + s[2]);
            }
            // Labels follow the order of dateSlots, so the position reported to onDateSelected
            // indexes dateSlots directly.
            selectTimeView.setTimeList(dateStrings);
        } else if (tag.endsWith("submit")) {
            StatService.trackCustomKVEvent(mActivity, "reserve_deliver submit_warehouse", null);
            Toast.makeText(mActivity, "预约成功", Toast.LENGTH_LONG).show();
            // The activity is closed before the shared booking data is reset for the next booking.
            mActivity.finish();
            //重置默认值
            ReservationDateCenter.getInstance().reset();
        }
    }

    /**
     * 日期选择区域点击事件
     *
     * @param position 当前选中日期的索引
     */
    @Override
    public void onDateSelected(int position) {
        // The slots are the same objects as the date's units, so clearing their check flags also
        // clears any check left from an earlier visit to that date.
        timeSlots.clear();
        ArrayList<TimeSlotBean> units = dateSlots.get(position).getUnits();
        timeSlots.addAll(units);
        for (TimeSlotBean bean : units) {
            bean.setCheck(false);
        }
        // Changing the date drops the chosen time, so the user has to pick a time slot again.
        selectedTime = "";
        selectedDate = dateSlots.get(position).getDate();
        timeSlotAdapter.notifyDataSetChanged();

    }

    /**
     * 时间区域点击事件
     *
     * @param parent   item父view
     * @param view     item当前view
     * @param position item索引
     * @param id       id
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only slots with status 0 or 1 can be chosen; any other status shows a toast and keeps
        // the current choice.
        if (timeSlots.get(position).getStatus() == 0 || timeSlots.get(position).getStatus() == 1) {
            int size = timeSlots.size();

            // Single choice: choosing position 2 of 4 slots checks index 2, unchecks 0, 1 and 3,
            // and sets selectedTime to that slot's range.
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    timeSlots.get(position).setCheck(true);
                    selectedTime = timeSlots.get(position).getTimeRange();
                } else {
                    timeSlots.get(i).setCheck(false);
                }

            }
            timeSlotAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(mActivity, "请选择可以预约的时间段", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void submitReservation() {
        // The calendar response is handled in onSuccessCallBack under the "queryBookCalendar" tag
        // suffix.
        ReservationSendRequestControl.queryBookCalendar(mActivity, this);
    }
}
