/*
 * Final reservation step: it loads the booking calendar for the stored book id, lets the user pick
 * a date and then a time slot, and submits them. onActivityCreated binds the views, builds the
 * adapter, registers the date listener and requests the calendar; onHiddenChanged requests it
 * again and refreshes the quantity each time the fragment becomes visible. Each calendar response
 * resets the selection and passes the dates to SelectTimeView. Picking a date fills timeSlots from
 * that date's units, tapping a slot sets the time range, and the right button submits only when
 * both are set. A successful submit closes the activity and clears ReservationManager.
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

public class BigTCSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView.OnItemClickListener, OnDateSelectListener {
    private View root;

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView rightText;
    private SelectTimeView timeView;
    private LinearLayout contentLayout;

    private ListView timeList;
    private TextView reservationNumText;
    private TextView updateTimeText;
    private TimeSlotAdapter timeSlotAdapter;

    /**
     * Null or empty means not chosen. Both are reset on every calendar load, and selecting a date
     * resets the time range.
     */
    private String selectedDate;
    private String selectedTimeRange;

    /**
     * The adapter holds this same list, so it is only changed in place. dateSlots, by contrast, is
     * replaced by the response list on each calendar load.
     */
    private ArrayList<TimeSlotBean> timeSlots = new ArrayList<>();
    private ArrayList<DateSlotBean> dateSlots = new ArrayList<>();

    /**
     * The book id, date and time range are serialized to JSON as the param and also passed to
     * setBodyMap along with the map; the response goes to the SUBMIT_METHOD branch.
     */
    private void submitReservation() {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", TcConstants.BIG_TC_SERVICE);
        bodyMap.put("method", TcConstants.SUBMIT_METHOD);

        RequestSubmitReservationBean requestBean = new RequestSubmitReservationBean();
        requestBean.setBookID(ReservationManager.getInstance().getBookId() + "");
        requestBean.setBookDate(selectedDate);
        requestBean.setBookTimePeriod(selectedTimeRange);

        bodyMap.put("param", JsonUtil.toJson(requestBean));

        ReservationRequestBean bean = new ReservationRequestBean(
                BusinessSaveBean.class);
        bean.setBodyMap(bodyMap, requestBean);
        bean.setTag(TcConstants.SUBMIT_METHOD);
        bean.setCallBack(this);

        RequestSender.send(bean, activity);
    }

    /**
     * Binds the views and adds a new SelectTimeView to the content layout; it must run before
     * setupViews, which uses these fields.
     */
    public void redirectToLogin() {
        leftLayout = (LinearLayout) root.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) root.findViewById(R.id.right_layout);
        contentLayout = (LinearLayout) root.findViewById(R.id.content_layout);

        rightText = (TextView) root.findViewById(R.id.right_tv);
        reservationNumText = (TextView) root.findViewById(R.id.reservation_num_tv);
        updateTimeText = (TextView) root.findViewById(R.id.updata_time_tv);
        timeList = (ListView) root.findViewById(R.id.time_list);

        timeView = new SelectTimeView(activity);
        contentLayout.addView(timeView);
    }

    /**
     * Besides wiring the adapter and date listener, this sends the first calendar request and
     * shows the total booking quantity stored by the previous step.
     */
    public void setupViews() {
        rightText.setText("提交预约");

        timeSlotAdapter = new TimeSlotAdapter(timeSlots, activity);
        timeList.setAdapter(timeSlotAdapter);

        timeView.setSelectListener(this);

        showAccountErrorDialog();

        reservationNumText.setText(ReservationManager.getInstance().getBookQty() + "");
    }

    public void setListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        timeList.setOnItemClickListener(this);
    }

    /**
     * Requests the booking calendar for the current book id; the response resets the selection.
     */
    @Override
    public void showAccountErrorDialog() {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", TcConstants.BIG_TC_SERVICE);
        bodyMap.put("method", TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        bodyMap.put("param", ReservationManager.getInstance().getBookId() + "");

        ReservationRequestBean bean = new ReservationRequestBean(
                BusinessGetCalendarBean.class);
        bean.setBodyMap(bodyMap);
        bean.setTag(TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        bean.setCallBack(this);

        RequestSender.send(bean, activity);
    }

    /**
     * position indexes dateSlots in the same order the dates were passed to timeView. Every slot
     * of the new date is unchecked and the time range is cleared, so a slot chosen on another day
     * cannot be submitted.
     */
    @Override
    public void onDateSelected(int position) {
        timeSlots.clear();

        ArrayList<TimeSlotBean> timeSlots2 = dateSlots.get(position).getUnits();
        timeSlots.addAll(timeSlots2);

        for (TimeSlotBean i : timeSlots2) {
            i.setCheck(false);
        }

        selectedTimeRange = "";
        selectedDate = dateSlots.get(position).getDate();

        timeSlotAdapter.notifyDataSetChanged();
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
            // Goes back through the host activity's tab 103 without sending anything.
            case R.id.left_layout:
                ((ReservationTCActivity) activity).resetTab(103);
                break;
            case R.id.right_layout:
                // Both date and time must be chosen before anything is sent; each check stops at
                // its own message.
                if (selectedDate == null || "".equals(selectedDate)) {
                    Toast.makeText(activity, "请选择预约日期", Toast.LENGTH_LONG).show();
                    return;
                }

                if (selectedTimeRange == null || "".equals(selectedTimeRange)) {
                    Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_LONG).show();
                    return;
                }

                submitReservation();

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_tc_reservation_three, container, false);
        return root;
    }

    /**
     * Calendar and quantity are refreshed every time the fragment is shown again, so a quantity
     * changed in the earlier step is picked up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showAccountErrorDialog();

            reservationNumText.setText(ReservationManager.getInstance().getBookQty() + "");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only slots with status 0 or 1 can be chosen. The tapped slot is checked and every other
        // slot is unchecked, keeping a single selection.
        if (timeSlots.get(position).getStatus() == 0 ||
                timeSlots.get(position).getStatus() == 1) {
            int size = timeSlots.size();

            for (int i = 0; i < size; i++) {
                if (i == position) {
                    timeSlots.get(position).setCheck(true);
                    selectedTimeRange = timeSlots.get(position).getTimeRange();
                } else {
                    timeSlots.get(i).setCheck(false);
                }
            }
            timeSlotAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "请选择可以预约的时间段", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public <T> void onSuccessCallBack(T requestBody, String method) {
        super.onSuccessCallBack(requestBody, method);
        if (method.endsWith(TcConstants.QUERY_BOOK_CALENDAR_METHOD)) {
            // Shows when the calendar was last refreshed, as HH:mm:ss.
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "HH:mm:ss");

            updateTimeText.setText(dateFormat.format(date));

            // The old slots, selection and dates are cleared before the new data arrives, so no
            // stale choice survives a reload.
            timeSlots.clear();
            timeSlotAdapter.notifyDataSetChanged();
            selectedDate = "";
            selectedTimeRange = "";
            dateSlots.clear();

            BusinessGetCalendarBean business = (BusinessGetCalendarBean) requestBody;
            dateSlots = business.getData().getBodyList();

            ArrayList<String> dateTimes = new ArrayList<>();

            // Each date is split on "-" and its second and third parts are joined with a dot, so a
            // Y-M-D value is shown as "M.D". A date with fewer than three parts would throw.
            for (DateSlotBean i : dateSlots) {
                String[] tmp = i.getDate().split("-");
                dateTimes.add(tmp[1] + "." + tmp[2]);
            }

            timeView.setTimeList(dateTimes);

        } else if (method.endsWith(TcConstants.SUBMIT_METHOD)) {
            // After tracking the event and showing the toast, the activity is closed and all
            // reservation state held by ReservationManager is cleared.
            StatService.trackCustomKVEvent(activity, "reserve_deliver submit_tc", null);

            Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG).show();
            activity.finish();

            ReservationManager.getInstance().clear();
        }
    }
}
