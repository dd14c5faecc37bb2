/*
 * Final booking step: picks a date and time slot from the booking calendar and submits the
 * booking. Each time the page is created or shown again it queries the calendar through
 * ReservationSendRequestControl. The reply resets any selection and fills the date strip, and
 * choosing a date fills the time-slot list in the same order as dateSlots. Tapping a slot with
 * status 0 or 1 marks it as the only selected slot. Submit needs both a date and a slot; on
 * success the activity finishes and ReservationDateCenter is reset.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment;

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
 * @desc 提交预约界面
 */
public class BigTCSubmitReservationFragment extends
                SubmitReservationBaseFragment implements
                AdapterView.OnItemClickListener, SelectTimeView.SelectTimeListener {

    /* 根布局  */
    private View rootView;

    /* 左侧布局依然是返回 */
    private LinearLayout leftLayout;

    /* 右侧布局为提交预约 */
    private LinearLayout rightLayout;

    /* 内容布局 */
    private LinearLayout contentLayout;

    /* 右侧按钮文字 */
    private TextView rightText;

    /* 动态添加的日期选择自定义view */
    private SelectTimeView selectTimeView;

    // 以下内容都是界面显示的内容布局
    /* 本次预约货品数量 */
    private TextView reservationNumText;

    /* 界面刷新时间 */
    private TextView updateTimeText;

    /* 时间段列表 */
    private ListView timeList;

    // 以下都是存返回来的数据
    /* 时间段 */
    private ArrayList<TimeSlotBean> timeSlots = new ArrayList<TimeSlotBean>();

    /* 日历（日期段） */
    private ArrayList<DateSlotBean> dateSlots = new ArrayList<DateSlotBean>();

    /* 选中的时间段  */
    private String selectedTimeRange;

    /* 选中的日期段 */
    private String selectedDate;

    /** 时间段的适配器 **/
    private TimeSlotAdapter timeSlotAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tc_reservation_three,
                        container, false);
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

        /* 初始化大多数view */
        leftLayout = (LinearLayout) rootView
                        .findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView
                        .findViewById(R.id.right_layout);
        contentLayout = (LinearLayout) rootView
                        .findViewById(R.id.content_layout);
        rightText = (TextView) rootView.findViewById(R.id.right_tv);

        reservationNumText = (TextView) rootView.findViewById(R.id.reservation_num_tv);
        updateTimeText = (TextView) rootView.findViewById(R.id.updata_time_tv);
        timeList = (ListView) rootView.findViewById(R.id.time_list);
        // 日期选择view初始化,但是没有添加数据
        selectTimeView = new SelectTimeView(mActivity);
        // The date view is added empty and is filled only when the calendar reply arrives.
        contentLayout.addView(selectTimeView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rightText.setText("提交预约");

        timeSlotAdapter = new TimeSlotAdapter(timeSlots, mActivity);
        timeList.setAdapter(timeSlotAdapter);

        selectTimeView.setSelectListener(this);

        // Fetches the calendar right away so dates are available when the page first appears.
        submitReservation();

        // Shows the total quantity stored in ReservationDateCenter by the purchase-order page when
        // the user submitted there.
        reservationNumText.setText(ReservationDateCenter.getInstance().getReservationNum()+"");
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

        if (!hidden) {
            // When the page is shown again the calendar is re-queried and the quantity refreshed,
            // since the previous page may have changed the total.
            submitReservation();
            reservationNumText.setText(ReservationDateCenter.getInstance().getReservationNum()+"");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 提交预约
        if (v.getId() == R.id.right_layout) {
            // A null or empty date blocks submission; both fields are reset to empty whenever a
            // new calendar reply arrives.
            if(selectedDate==null||"".equals(selectedDate)){
                Toast.makeText(mActivity,"请选择预约日期",Toast.LENGTH_LONG).show();
                return;
            }
            if(selectedTimeRange==null||"".equals(selectedTimeRange)){
                Toast.makeText(mActivity,"请选择预约时间",Toast.LENGTH_LONG).show();
                return;
            }

            // Sends the chosen date string and the slot's time-range string; the reply arrives in
            // the submit branch of onSuccessCallBack.
            ReservationSendRequestControl.submitBook(selectedDate, selectedTimeRange, mActivity, BigTCSubmitReservationFragment.this);
        // 上一步
        } else if (v.getId() == R.id.left_layout) {
            ((ReservationTCActivity) mActivity).switchReservationState(103);
        }
    }

    /**
     * 1.日期段获取成功，刷新日期view
     * 2.时间段预约成功后，关闭当前界面
     */
    @Override
    public <T> void onSuccessCallBack(T obj, String taskName) {
        super.onSuccessCallBack(obj, taskName);
        if (taskName.endsWith("queryBookCalendar")) {// 预约日历
            Date date = new Date(
                            System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat(
                            "HH:mm:ss");
            // Shows the time of this refresh as HH:mm:ss.
            updateTimeText.setText(sdf.format(date));
            // Old slots and both selections are cleared so nothing chosen from the previous
            // calendar can be submitted.
            timeSlots.clear();
            timeSlotAdapter.notifyDataSetChanged();
            selectedDate = "";
            selectedTimeRange = "";
            dateSlots.clear();
            BusinessGetCalendarBean calendarBean = (BusinessGetCalendarBean) obj;
            // The field is replaced by the response's list, so the indices passed to selectDate
            // refer to this list.
            dateSlots = calendarBean.getData().getBodyList();
            // 每次都新建日期列表，防止重复
            ArrayList<String> dateRange = new ArrayList<String>();
            for (DateSlotBean dateSlotBean : dateSlots) {
                String date1 = dateSlotBean.getDate();
                // Each date is split on "-" and rendered from its second and third parts, e.g. a
                // YYYY-MM-DD value becomes "MM.DD"; a string with fewer than two dashes throws
                // ArrayIndexOutOfBoundsException.
                String[] date2 = date1.split("-");
                dateRange.add(date2[1] + "." + date2[2]);
            }
            // The labels keep the order of dateSlots, so the index reported back by the view
            // selects the matching DateSlotBean.
            selectTimeView.setTimeList(dateRange);
        } else if (taskName.endsWith("submit")) {
            // Records a custom analytics event for a successful TC submission.
            StatService.trackCustomKVEvent(mActivity, "reserve_deliver submit_tc", null);

            // 预约成功
            Toast.makeText(mActivity, "预约成功", Toast.LENGTH_LONG).show();
            // The activity is closed and then the shared booking data is reset, so a new booking
            // starts with no data left over.
            mActivity.finish();
            ReservationDateCenter.getInstance().reset();
        }
    }

    /**
     * 日期选择回调
     * 日期选择之后，展示这个日期下的可预约时间段
     */
    @Override
    public void selectDate(int dateIndex) {
        timeSlots.clear();
        // dateIndex comes from the date view and follows the order of dateSlots.
        ArrayList<TimeSlotBean> timeSlotBeans = dateSlots.get(dateIndex).getUnits();
        timeSlots.addAll(timeSlotBeans);
        // Clears stale check marks so a freshly chosen date never shows a slot as selected.
        for (TimeSlotBean timeSlotBean : timeSlotBeans) {
            timeSlotBean.setCheck(false);
        }
        // Changing the date drops the previously chosen time range, so submit requires picking a
        // slot again.
        selectedTimeRange = "";
        selectedDate = dateSlots.get(dateIndex).getDate();
        timeSlotAdapter.notifyDataSetChanged();
    }

    /**
     * 时间段选中效果
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
        // Only statuses 0 and 1 can be selected; any other status leaves the current selection
        // unchanged and shows a toast.
        if (timeSlots.get(position).getStatus() == 0 || timeSlots.get(position).getStatus() == 1) {
            int itemNum = timeSlots.size();
            // Single selection: the tapped slot is checked and recorded, and every other slot is
            // unchecked.
            for (int j = 0; j < itemNum; j++) {
                if (j == position) {
                    timeSlots.get(position).setCheck(true);  // 该时间段可用
                    selectedTimeRange = timeSlots.get(position).getTimeRange();
                } else {
                    timeSlots.get(j).setCheck(false);
                }
            }
            timeSlotAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(mActivity, "请选择可以预约的时间段", Toast.LENGTH_LONG)
                            .show();
            return;
        }
    }

    /**
     * 调用查询预约日历接口
     */
    @Override
    public void submitReservation() {
        // Only queries the calendar; the booking itself is sent from onClick via submitBook.
        ReservationSendRequestControl.queryBookCalendar(mActivity, this);
    }


}
