/*
 * Last step of the return-booking flow. It fetches the booking calendar and turns its rows and
 * head columns into one list of "date time" strings. The user picks one of them, and submit sends
 * it. A tap marks exactly one slot as checked, and splits its text back into a date and a slot for
 * the request. Showing the fragment again, or going back, clears the list. Showing it also fetches
 * the calendar again. A successful submit closes the activity and resets the shared reservation
 * data.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.storehouse;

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
 * 退货预约库房的选择时间界面
 */

public class ReturnGoodWarehouseSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView
        .OnItemClickListener {

    private View rootView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView rightText;

    private ArrayList<ReturnGoodTimeSlotBean> timeSlots = new ArrayList<>();// 时间选择的数据源
    private ReturnGoodTimeSlotAdapter adapter;
    private ListView timeList;

    // 接口需要的参数
    private String timeSlot;
    /**
     * date and timeSlot are set only by onItemClick and cleared by the back button; submit refuses
     * to run while either is empty.
     */
    private String date;

    // 日历数据的head和body
    private ArrayList<String> headList;
    /**
     * headList holds the time columns and bodyList holds one row per date; the success handler
     * crosses them into timeSlots.
     */
    private ArrayList<BookCalendarRowDto> bodyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_returngood_submit_reservation, container, false);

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

        adapter = new ReturnGoodTimeSlotAdapter(timeSlots, mActivity);
        timeList.setAdapter(adapter);

        // The calendar is requested as soon as the view is ready; the list stays empty until the
        // response arrives.
        submitReservation();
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

        // Clears on both hide and show, then fetches again only when shown, so stale slots never
        // show while the request is pending.
        timeSlots.clear();
        adapter.notifyDataSetChanged();
        if (!hidden) {
            submitReservation();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_layout) {

            // Stops a submit before any slot has been tapped.
            if (TextUtils.isEmpty(timeSlot) || TextUtils.isEmpty(date)) {
                Toast.makeText(mActivity, "请选择预约时间", Toast.LENGTH_LONG).show();
                return;
            }
            ReservationSendRequestControl.submitReturnBook(date, timeSlot, mActivity, ReturnGoodWarehouseSubmitReservationFragment.this);
        } else if (v.getId() == R.id.left_layout) {
            // Going back clears both the slot list and the selection, so a later visit starts with
            // nothing chosen.
            timeSlots.clear();
            adapter.notifyDataSetChanged();
            timeSlot = null;
            date = null;
            ((ReturnGoodReservationActivity) mActivity).showStateFragment(103);
        }
    }

    // 网络请求回调
    @Override
    public <T> void onSuccessCallBack(T object, String tag) {
        super.onSuccessCallBack(object, tag);

        if (tag.endsWith("queryBookCalendar")) {// 获取时间日历

            ReturnGoodGetCalendarBean calendarBean = (ReturnGoodGetCalendarBean) object;
            ReturnGoodBookCalendarBean bookCalendar = calendarBean.getData();
            bodyList = bookCalendar.getBodyList();
            headList = bookCalendar.getHeadList();

            if (!timeSlots.isEmpty()) {
                timeSlots.clear();
            }

            // Row-major cross product: two date rows and three head times give six entries, all of
            // one row's times before the next row's.
            for (BookCalendarRowDto rowDto : bodyList) {
                for (String time : headList) {
                    ReturnGoodTimeSlotBean timeBean = new ReturnGoodTimeSlotBean();
                    timeBean.setTimeRange(rowDto.getDate() + " " + time);
                    timeSlots.add(timeBean);
                }
            }

            adapter.notifyDataSetChanged();
        } else if (tag.endsWith("submit")) {
            // Reports a custom event to Tencent's StatService before closing.
            StatService.trackCustomKVEvent(mActivity, "reserve_return_submit_warehouse", null);
            Toast.makeText(mActivity, "预约完成。请及时上传委托函!", Toast.LENGTH_LONG).show();

            // 预约成功，关闭当前界面
            mActivity.finish();

            // Reset runs after finish, so the shared booking state is cleared for the next
            // booking.
            ReservationDateCenter.getInstance().reset();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Exactly one bean ends up checked; tapping another slot unchecks the old one.
        int size = timeSlots.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                timeSlots.get(position).setCheck(true);
                // Assumes the date part is exactly 10 characters, so index 10 is the space added
                // when the entry was built and substring(11) is the head time.
                date = timeSlots.get(position).getTimeRange().substring(0, 10);
                timeSlot = timeSlots.get(position).getTimeRange().substring(11);
            } else {
                timeSlots.get(i).setCheck(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void submitReservation() {
        // The result arrives through onSuccessCallBack under the queryBookCalendar suffix.
        ReservationSendRequestControl.queryReturnBookCalendar(mActivity,
                                                              ReturnGoodWarehouseSubmitReservationFragment.this);
    }
}
