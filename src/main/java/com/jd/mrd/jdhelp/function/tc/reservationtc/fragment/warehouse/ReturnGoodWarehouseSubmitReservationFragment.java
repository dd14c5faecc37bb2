/*
 * Final step of the warehouse return booking: choose a date and time period and submit. Each time
 * the fragment is set up or shown again, it asks the server for the booking calendar of the book
 * id held by ReservationManager. Every combination of calendar date and period becomes one
 * selectable row. Tapping a row stores its date and period. "Submit" sends them with the book id,
 * and on success the activity closes and the shared reservation state is reset.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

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

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodTimeSlotAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BookCalendarRowDto;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequestSubmitReservationBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBookCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodGetCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodTimeSlotBean;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnGoodWarehouseSubmitReservationFragment extends
        SubmitReservationBaseFragment implements
        AdapterView.OnItemClickListener {
    private View rootView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView submitText;
    private ListView timeList;
    private ReturnGoodTimeSlotAdapter adapter;
    /**
     * One entry per date and period pair, rebuilt from each calendar response and shown through
     * the adapter.
     */
    private ArrayList<ReturnGoodTimeSlotBean> timeSlots = new ArrayList<ReturnGoodTimeSlotBean>();
    /**
     * Period part of the selected row; null until a row is tapped and after going back.
     */
    private String timeSlot;
    /**
     * Date part of the selected row, split from the same time range string as timeSlot.
     */
    private String bookDate;
    private ArrayList<String> headList;
    private ArrayList<BookCalendarRowDto> bodyList;

    /**
     * The request bean is sent as the body and also serialized to JSON under the "param" header.
     * The reply is tagged SUBMIT_METHOD.
     */
    private void submitReservation() {
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
        headMap.put("method", TcConstants.SUBMIT_METHOD);

        RequestSubmitReservationBean requestSubmitReservationBean = new RequestSubmitReservationBean();
        requestSubmitReservationBean.setBookID(ReservationManager.getInstance().getBookId() + "");
        requestSubmitReservationBean.setBookDate(bookDate);
        requestSubmitReservationBean.setBookTimePeriod(timeSlot);
        headMap.put("param", JsonUtil.toJson(requestSubmitReservationBean));
        ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
        bean.setBodyMap(headMap, requestSubmitReservationBean);
        bean.setTag(TcConstants.SUBMIT_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);

    }

    public void initViews() {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        submitText = (TextView) rootView.findViewById(R.id.right_tv);
        timeList = (ListView) rootView
                .findViewById(R.id.time_list);

    }

    /**
     * Creating the adapter here is what lets onHiddenChanged and the callbacks refresh the list.
     * The closing call starts the calendar fetch.
     */
    public void initData() {
        submitText.setText("提交预约");
        adapter = new ReturnGoodTimeSlotAdapter(timeSlots, activity);
        timeList.setAdapter(adapter);
        showAccountErrorDialog();
    }

    public void setListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        timeList.setOnItemClickListener(this);

    }

    /**
     * Despite its name, it only requests the booking calendar for the stored book id. The reply
     * fills timeSlots in onSuccessCallBack.
     */
    @Override
    public void showAccountErrorDialog() {
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
        headMap.put("method", TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        headMap.put("param", ReservationManager.getInstance().getBookId() + "");
        ReservationRequestBean bean = new ReservationRequestBean(ReturnGoodGetCalendarBean.class);
        bean.setBodyMap(headMap);
        bean.setTag(TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first, since initData and setListeners use the views it finds.
        initViews();
        initData();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_layout:
                // Going back drops the loaded slots and the selection, so "Submit" stays blocked
                // until a new row is picked.
                timeSlots.clear();
                adapter.notifyDataSetChanged();
                timeSlot = null;
                bookDate = null;
                ((ReturnGoodReservationActivity) activity)
                        .updateTabState(103);
                break;
            case R.id.right_layout:
                // Both parts must come from a tapped row; otherwise the user is asked to pick a
                // time and nothing is sent.
                if (TextUtils.isEmpty(timeSlot) || TextUtils.isEmpty(bookDate)) {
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
        rootView = inflater.inflate(
                R.layout.fragment_returngood_submit_reservation,
                container, false);
        return rootView;
    }

    /**
     * Any show or hide clears the slots, and only showing the fragment fetches a fresh calendar.
     * This relies on the adapter having been created in initData.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        timeSlots.clear();
        adapter.notifyDataSetChanged();
        if (!hidden) {
            showAccountErrorDialog();
        }
    }

    /**
     * Marks only the tapped row as checked and clears the check on every other row, keeping a
     * single selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int size = timeSlots.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                timeSlots.get(position).setCheck(true);
                // Relies on the range being a 10-character date, a space, then the period. For
                // example, a date D followed by " 09:00-12:00" gives bookDate D and timeSlot
                // "09:00-12:00".
                bookDate = timeSlots.get(position).getTimeRange().substring(0, 10);
                timeSlot = timeSlots.get(position).getTimeRange().substring(11);
            } else {
                timeSlots.get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onSuccessCallBack(T t, String task) {
        super.onSuccessCallBack(t, task);
        if (task.endsWith(TcConstants.QUERY_BOOK_CALENDAR_METHOD)) {
            ReturnGoodGetCalendarBean bean = (ReturnGoodGetCalendarBean) t;
            ReturnGoodBookCalendarBean bookCalendarBean = bean.getData();

            bodyList = bookCalendarBean.getBodyList();
            headList = bookCalendarBean.getHeadList();
            // The list is emptied before the rebuild so a repeat response does not duplicate rows.
            if (!timeSlots.isEmpty()) {
                timeSlots.clear();
            }
            // Outer loop over dates, inner loop over periods. For example, 2 dates and 3 periods
            // give 6 rows, grouped by date.
            for (BookCalendarRowDto bookCalendarRowDto : bodyList) {
                for (String timeRage : headList) {
                    ReturnGoodTimeSlotBean timeSlotBean = new ReturnGoodTimeSlotBean();
                    timeSlotBean.setTimeRange(bookCalendarRowDto.getDate() + " " + timeRage);
                    timeSlots.add(timeSlotBean);
                }
            }
            adapter.notifyDataSetChanged();

        } else if (task.endsWith(TcConstants.SUBMIT_METHOD)) {
            // Records an analytics event for the submission, then tells the user the booking
            // succeeded.
            StatService.trackCustomKVEvent(activity, "reserve_return_submit_warehouse", null);
            Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG).show();
            activity.finish();
            // reset still runs after finish(), because finish() does not stop this method. The
            // next booking therefore starts with no stored book id or carrier.
            ReservationManager.getInstance().reset();
        }
    }


}
