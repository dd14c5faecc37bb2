/*
 * Lets the user pick a date and a time slot and submits them as a booking for the book ID held by
 * ReservationManager. On creation the views are looked up, the adapter and date listener are set
 * up, and a calendar query is sent; the query is sent again whenever the fragment is shown. The
 * calendar reply fills dateSlots and the date labels, a date pick copies that date's units into
 * timeSlots, a slot tap sets bookTimePeriod, and the right layout sends the choice. Both replies
 * come back to onSuccessCallBack, told apart by their tag.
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

public class SmallWarehouseSubmitReservationFragment extends
        SubmitReservationBaseFragment implements AdapterView.OnItemClickListener,
        OnDateSelectListener {
    private View rootView;
    /**
     * This and the view fields below stay null until redirectToLogin runs in onActivityCreated;
     * initData, bindListeners and the callbacks depend on it having run first.
     */
    private LinearLayout contentLayout;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView rightTv;
    private TextView reservationNumTv;
    private TextView updateTimeTv;
    private ListView timeList;

    private SelectTimeView selectTimeView;

    private TimeSlotAdapter timeSlotAdapter;
    /**
     * Only cleared and refilled, never reassigned, so the adapter built over it in initData always
     * sees the current slots.
     */
    private ArrayList<TimeSlotBean> timeSlots = new ArrayList<TimeSlotBean>();
    private ArrayList<DateSlotBean> dateSlots = new ArrayList<DateSlotBean>();

    // 提交预约信息
    private String bookDate;
    /**
     * Both stay null or empty until a date and then a slot are picked, and the right layout will
     * not submit while either is.
     */
    private String bookTimePeriod;

    /**
     * Sends the booking with the JSON of the bean under "param"; the submit tag routes the reply
     * to the success branch in onSuccessCallBack.
     */
    private void sendReservation() {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", TcConstants.SUBMIT_SERVICE);
        body.put("method", TcConstants.SUBMIT_METHOD);
        RequestSubmitReservationBean bean = new RequestSubmitReservationBean();
        bean.setBookID(ReservationManager.getInstance().getBookId() + "");
        bean.setBookDate(bookDate);
        bean.setBookTimePeriod(bookTimePeriod);
        body.put("param", JsonUtil.toJson(bean));

        ReservationRequestBean mRequestBean = new ReservationRequestBean(
                BusinessSaveBean.class);
        mRequestBean.setBodyMap(body, bean);
        mRequestBean.setTag(TcConstants.SUBMIT_METHOD);
        mRequestBean.setCallBack(this);
        RequestSender.send(mRequestBean, activity);
    }

    /**
     * Looks up the views in rootView and appends a SelectTimeView built in code to the content
     * layout; needs onCreateView to have set rootView.
     */
    public void redirectToLogin() {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        contentLayout = (LinearLayout) rootView
                .findViewById(R.id.content_layout);

        rightTv = (TextView) rootView.findViewById(R.id.right_tv);

        reservationNumTv = (TextView) rootView
                .findViewById(R.id.reservation_num_tv);
        updateTimeTv = (TextView) rootView.findViewById(R.id.updata_time_tv);

        timeList = (ListView) rootView.findViewById(R.id.time_list);

        selectTimeView = new SelectTimeView(activity);
        contentLayout.addView(selectTimeView);
    }

    public void initData() {
        // The adapter is created here before the calendar request, so selectDate can notify it
        // once data arrives.
        rightTv.setText("提交预约");

        timeSlotAdapter = new TimeSlotAdapter(timeSlots, activity);
        timeList.setAdapter(timeSlotAdapter);

        selectTimeView.setSelectListener(this);
        showAccountErrorDialog();

        reservationNumTv.setText(ReservationManager.getInstance().getReservationCount() + "");
    }

    public void bindListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        timeList.setOnItemClickListener(this);
    }

    /**
     * Sends the calendar query with the book ID as plain text under "param"; its tag routes the
     * reply to the calendar branch of onSuccessCallBack.
     */
    @Override
    public void showAccountErrorDialog() {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", TcConstants.QUERY_BOOK_CALENDAR_SERVICE);
        body.put("method", TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        body.put("param", ReservationManager.getInstance().getBookId()
                + "");
        ReservationRequestBean mRequestBean = new ReservationRequestBean(
                BusinessGetCalendarBean.class);
        mRequestBean.setBodyMap(body);
        mRequestBean.setTag(TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        mRequestBean.setCallBack(this);
        RequestSender.send(mRequestBean, activity);
    }

    /**
     * Shows the slots of the date at index, which must be a valid position in dateSlots: timeSlots
     * is refilled, all slots are unchecked and the time choice is dropped, so picking index 2 sets
     * bookDate to that date and leaves bookTimePeriod empty until a slot is tapped.
     */
    @Override
    public void onDateSelected(int index) {
        timeSlots.clear();

        ArrayList<TimeSlotBean> list = dateSlots.get(index).getUnits();
        timeSlots.addAll(list);
        // The beans are shared with dateSlots, so unchecking here also clears marks left from an
        // earlier visit to this date.
        for (TimeSlotBean bean : list) {
            bean.setCheck(false);
        }
        bookTimePeriod = "";
        bookDate = dateSlots.get(index).getDate();
        timeSlotAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the views are looked up first, then initData uses them and sends the calendar
     * query, then the listeners are attached.
     */
    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        redirectToLogin();
        initData();
        bindListeners();
    }

    /**
     * The left layout calls resetTab(103) on the host, which must be a ReservationTCActivity for
     * the cast to work; the right layout submits only once a date and then a time are chosen, and
     * otherwise shows a toast and sends nothing.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.left_layout:
                ((ReservationTCActivity) activity)
                        .resetTab(103);
                break;
            case R.id.right_layout:
                if (bookDate == null || "".equals(bookDate)) {
                    Toast.makeText(activity, "请选择预约日期", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (bookTimePeriod == null || "".equals(bookTimePeriod)) {
                    Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                sendReservation();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_tc_reservation_three, container, false);
        return rootView;
    }

    /**
     * On being shown again, requests a fresh calendar, whose reply clears the current choices, and
     * refreshes the reservation count.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showAccountErrorDialog();
            reservationNumTv.setText(ReservationManager.getInstance().getReservationCount() + "");
        }
    }

    /**
     * Only slots with status 0 or 1 can be picked; a pick checks that slot alone, so tapping
     * position 3 of 5 checks index 3, unchecks 0, 1, 2 and 4, and sets bookTimePeriod to slot 3's
     * time range.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (timeSlots.get(position).getStatus() == 0
                || timeSlots.get(position).getStatus() == 1) {
            // 可以选
            int size = timeSlots.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    timeSlots.get(position).setCheck(true);
                    bookTimePeriod = timeSlots.get(position).getTimeRange();
                } else {
                    timeSlots.get(i).setCheck(false);
                }
            }
            timeSlotAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "请选择可以预约的时间段", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Routes by tag suffix: a calendar reply stamps the time as HH:mm:ss, clears both lists and
     * both choices, and loads the new dates; a submit reply logs a custom event, shows a toast,
     * finishes the activity and clears the session.
     */
    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        if (tag.endsWith(TcConstants.QUERY_BOOK_CALENDAR_METHOD)) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm:ss");
            updateTimeTv.setText(simpleDate.format(date));
            timeSlots.clear();
            dateSlots.clear();
            bookDate = "";
            bookTimePeriod = "";
            timeSlotAdapter.notifyDataSetChanged();

            BusinessGetCalendarBean bean = (BusinessGetCalendarBean) result;
            dateSlots = bean.getData().getBodyList();

            ArrayList<String> dates = new ArrayList<String>();
            for (DateSlotBean dateSlot : dateSlots) {
                // Each date must split into at least three dash-separated parts; a value shaped
                // YYYY-MM-DD becomes the label MM.DD, and fewer parts throw
                // ArrayIndexOutOfBoundsException.
                String[] strArray = dateSlot.getDate().split("-");
                dates.add(strArray[1] + "." + strArray[2]);
            }
            // Labels keep dateSlots order, so the index onDateSelected receives maps straight back
            // into dateSlots.
            selectTimeView.setTimeList(dates);
        } else if (tag.endsWith(TcConstants.SUBMIT_METHOD)) {
            StatService.trackCustomKVEvent(activity, "reserve_deliver submit_warehouse", null);
            Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG).show();
            activity.finish();
            ReservationManager.getInstance().clear();
        }
    }
}
