/*
 * Lets the user pick a reservation date and a time slot, then submits the reservation. After the
 * views are built, initData requests the booking calendar. Its response fills the date strip in
 * selectTimeView and clears any earlier choice. Choosing a date fills the time list, tapping an
 * open slot records its time range, and the right button sends the date and range through
 * ReservationSendRequestControl. A successful submit finishes the activity and resets the values
 * kept by ReservationDateCenter.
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
 * TC提交预约
 */

public class SmallTCSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView.OnItemClickListener, SelectTimeView.SelectTimeListener {

    private View rootView;
    private LinearLayout leftLayout,rightLayout,contentLayout;
    private TextView rightText,reservationNumText,updateTimeText;
    private ListView timeListView;
    private TimeSlotAdapter timeSlotAdapter;
    private SelectTimeView selectTimeView;
    /**
     * Given to the adapter when it is created and afterwards only changed in place, each change
     * followed by notifyDataSetChanged.
     */
    private ArrayList<TimeSlotBean> timeSlots = new ArrayList<>();
    /**
     * Replaced by each calendar response; its positions match the labels passed to selectTimeView,
     * so selectDate can index it directly.
     */
    private ArrayList<DateSlotBean> dateSlots = new ArrayList<>();
    /**
     * Null or empty means not chosen yet; both must be set before the submit button sends a
     * request.
     */
    private String selectedDate,selectedTimeRange;
    /**
     * 布局加载开始，绑定layout
     *
     * @param inflater           加载布局的Inflater
     * @param container          Fragment绑定的Activity下的根布局
     * @param savedInstanceState 上一个布局的缓存Bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tc_reservation_three, container, false);
        return rootView;
    }

    /**
     * 在OnCreateView方法执行完毕之后执行
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound first because initData and setListener use them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState 缓存类
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        rightText = (TextView) rootView.findViewById(R.id.right_tv);
        reservationNumText = (TextView) rootView.findViewById(R.id.reservation_num_tv);
        updateTimeText = (TextView) rootView.findViewById(R.id.updata_time_tv);
        timeListView = (ListView) rootView.findViewById(R.id.time_list);
        selectTimeView = new SelectTimeView(mActivity);
        contentLayout.addView(selectTimeView);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 缓存类
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rightText.setText("提交预约");
        timeSlotAdapter = new TimeSlotAdapter(timeSlots,mActivity);
        timeListView.setAdapter(timeSlotAdapter);
        selectTimeView.setSelectListener(this);
        // Asks for the booking calendar; the response arrives in onSuccessCallBack with a message
        // ending in queryBookCalendar.
        submitReservation();
        reservationNumText.setText(ReservationDateCenter.getInstance().getReservationNum()+"");
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        timeListView.setOnItemClickListener(this);
    }

    /**
     * 在Hidden改变之后执行
     *
     * @param hidden hidden状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the calendar is requested anew and the stored
        // reservation count is shown again.
        if (!hidden){
            submitReservation();
            reservationNumText.setText(ReservationDateCenter.getInstance().getReservationNum()+"");
        }
    }

    /**
     * 点击事件
     *
     * @param v 点击view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right button submits only when both a date and a time range are chosen; otherwise a
        // toast names the missing choice and nothing is sent.
        if (v.getId() == R.id.right_layout){
            if (selectedDate == null || "".equals(selectedDate)){
                Toast.makeText(mActivity,"请选择预约日期",Toast.LENGTH_LONG).show();
                return;
            }
            if (selectedTimeRange == null || "".equals(selectedTimeRange)){
                Toast.makeText(mActivity,"请选择预约时间",Toast.LENGTH_LONG).show();
                return;
            }
            ReservationSendRequestControl.submitBook(selectedDate,selectedTimeRange,mActivity,this);
            return;
        }
        // The left button hands control back to the activity by switching its state to 103.
        if (v.getId() == R.id.left_layout){
            ((ReservationTCActivity)mActivity).switchReservationState(103);
            return;
        }
    }

    /**
     * 各接口请求完毕之后的回调方法
     *
     * @param bean    bean类
     * @param message 执行接口的方法名
     */
    @Override
    public <T> void onSuccessCallBack(T bean, String message) {
        super.onSuccessCallBack(bean, message);
        // Replies are told apart by the suffix of the method name, so a calendar reply and a
        // submit reply take different branches.
        if (message.endsWith("queryBookCalendar")){
            // Shows the local time of this refresh as HH:mm:ss.
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            updateTimeText.setText(format.format(date));
            // Old slots and both choices are cleared so a date or range from the previous calendar
            // can't be submitted with the new one.
            timeSlots.clear();
            timeSlotAdapter.notifyDataSetChanged();
            selectedDate = "";
            selectedTimeRange = "";
            dateSlots.clear();
            dateSlots = ((BusinessGetCalendarBean)bean).getData().getBodyList();
            ArrayList<String> dateList = new ArrayList<>();
            // Each date must split on dashes into at least three parts; a value shaped like
            // YYYY-MM-DD becomes the label MM.DD.
            for (DateSlotBean dateSlotBean : dateSlots){
                String[] dates = dateSlotBean.getDate().split("-");
                dateList.add(dates[1]+"."+dates[2]);
            }
            selectTimeView.setTimeList(dateList);
        }else if (message.endsWith("submit")){
            StatService.trackCustomKVEvent(mActivity, "reserve_deliver submit_tc", null);
            Toast.makeText(mActivity, "预约成功",
                    Toast.LENGTH_LONG).show();
            // After a confirmed submit the activity closes and the shared reservation values go
            // back to their starting values.
            mActivity.finish();
            ReservationDateCenter.getInstance().reset();
        }
    }

    /**
     * 选择日期之后的执行
     * @param position 选择的日期的位置
     */
    @Override
    public void selectDate(int position) {
        // Rebuilds the time list from the chosen date's units and unchecks each one, so no slot
        // appears selected after switching dates.
        timeSlots.clear();
        ArrayList<TimeSlotBean> list = dateSlots.get(position).getUnits();
        timeSlots.addAll(list);
        for (TimeSlotBean timeSlotBean : list){
            timeSlotBean.setCheck(false);
        }
        // The time range belonged to the previous date, so it is cleared and the user must pick a
        // slot again.
        selectedTimeRange = "";
        selectedDate = dateSlots.get(position).getDate();
        timeSlotAdapter.notifyDataSetChanged();
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only slots with status 0 or 1 can be chosen; any other status shows a toast and leaves
        // the current choice unchanged.
        if (timeSlots.get(position).getStatus() != 0 &&
                timeSlots.get(position).getStatus() != 1){
            Toast.makeText(mActivity,"请选择可以预约的时间段",Toast.LENGTH_LONG).show();
            return;
        }
        int size = timeSlots.size();
        // Single selection: the tapped slot is checked and its range stored, and every other slot
        // is unchecked. For example, tapping position 2 in a list of four checks only index 2.
        for (int i = 0 ; i < size ; i ++){
            if (i == position){
                timeSlots.get(position).setCheck(true);
                selectedTimeRange = timeSlots.get(position).getTimeRange();
            }else {
                timeSlots.get(i).setCheck(false);
            }
        }
        timeSlotAdapter.notifyDataSetChanged();
    }

    /**
     * 请求接口的方法
     */
    @Override
    public void submitReservation() {
        // Loads the booking calendar for the current activity, with this fragment as the callback
        // target.
        ReservationSendRequestControl.queryBookCalendar(mActivity,this);
    }
}
