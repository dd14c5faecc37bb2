/*
 * Lets the user pick one time slot for a return-goods reservation and submit it. When the fragment
 * is set up, resumed or shown again, it asks the return-goods service for the booking calendar of
 * the booking id held by ReservationManager. The success callback expands that reply into one
 * selectable slot for each date and period. Tapping a slot stores its date and period in bookDate
 * and bookTimePeriod, and the submit button sends them with the booking id. A successful submit
 * closes the activity and clears the reservation session, while the back button and any hide or
 * show reset the slot list and the selection.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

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

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodTimeSlotAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BookCalendarRowDto;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequestSubmitReservationBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBookCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodGetCalendarBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodTimeSlotBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.session.ReservationManager;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 此类描述的是：退换货预约提交
*/
public class ReturnGoodTCSubmitReservationFragment extends SubmitReservationBaseFragment implements AdapterView.OnItemClickListener {
    
    /**
     * Log tag used in onItemClick; inside onSuccessCallBack the parameter of the same name shadows
     * this field.
     */
    private String tag = ReturnGoodTCSubmitReservationFragment.class.getSimpleName();
    
    private View rootView;
    /**
     * 左
     */
    private LinearLayout leftLayout;
    /**
     * 右
     */
    private LinearLayout rightLayout;
    /**
     * 右
     */
    private TextView rightText;
    private ListView timeListView;
    
    private ReturnGoodTimeSlotAdapter adapter;
    /**
     * Backing list of the adapter, changed in place so the adapter always sees the same instance;
     * each calendar reply rebuilds it, and back or hide/show empties it.
     */
    private ArrayList<ReturnGoodTimeSlotBean> timeSlots = new ArrayList<ReturnGoodTimeSlotBean>();
    /**
     * Period part of the chosen slot; it is set only in onItemClick, and together with bookDate it
     * must be non-empty before a submit is sent.
     */
    private String bookTimePeriod;
    private String bookDate;
    private ArrayList<String> timePeriods = new ArrayList<String>();
    /**
     * Rows and header periods from the latest calendar reply, replaced as a whole each time one
     * arrives.
     */
    private ArrayList<BookCalendarRowDto> calendarRows = new ArrayList<BookCalendarRowDto>();

    /**
     * Looks up the four views from rootView, so it must run after onCreateView has inflated it and
     * before setupViews and bindListeners, which use these fields.
     */
    public void redirectToLogin() {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        rightText = (TextView) rootView.findViewById(R.id.right_tv);
        timeListView = (ListView) rootView.findViewById(R.id.time_list);
    }

    /**
     * Sends the calendar query and then attaches an adapter over the shared timeSlots list; the
     * reply fills that list and refreshes the adapter.
     */
    public void setupViews() {
        rightText.setText("提交预约");
        showAccountErrorDialog();
        adapter = new ReturnGoodTimeSlotAdapter(timeSlots,activity);
        timeListView.setAdapter(adapter);
    }

    public void bindListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        
        timeListView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: views are found first, then configured, then given listeners.
        redirectToLogin();
        setupViews();
        bindListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_returngood_submit_reservation, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_layout:
                // Going back drops the slots and the chosen date and period so a later visit
                // cannot submit an old choice; the activity is then asked to update its tab state
                // with the code 103.
                timeSlots.clear();
                bookDate = null;
                bookTimePeriod = null;
                adapter.notifyDataSetChanged();
                ((ReturnGoodReservationActivity) activity).updateTabState(103);
                break;
            case R.id.right_layout:
                // A submit is sent only once a slot has been chosen; otherwise a toast asks the
                // user to pick a time.
                if(!TextUtils.isEmpty(bookTimePeriod)&&!TextUtils.isEmpty(bookDate)){
                    submitReservation();
                }else{
                    Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden;
     * this will be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     * visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list and the selection are cleared on both hiding and showing, so the user must
        // choose a slot again each time.
        timeSlots.clear();
        bookDate = null;
        bookTimePeriod = null;
        // The adapter is still null if this runs before setupViews, so the refresh is guarded.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        // The calendar is fetched again only when the fragment becomes visible.
        if(!hidden){
            showAccountErrorDialog();
        }
    }

    /**
     * Queries the booking calendar of the current reservation
     */
    @Override
    public void showAccountErrorDialog() {
        // The body carries only the booking id as its param; the tag set below is what
        // onSuccessCallBack matches to route the reply.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", TcConstants.RETURNGOOD_SERVICE);
        map.put("method", TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        map.put("param", ReservationManager.getInstance().getBookId() + "");
        ReservationRequestBean requestBean = new ReservationRequestBean(ReturnGoodGetCalendarBean.class);
        requestBean.setBodyMap(map);
        requestBean.setTag(TcConstants.QUERY_BOOK_CALENDAR_METHOD);
        requestBean.setCallBack(this);
        RequestSender.send(requestBean,activity);
    }

    /**
     * Marks the clicked time slot as chosen and takes its date and period
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single selection: the tapped slot is checked and every other slot is unchecked in the
        // same pass.
        int count = timeSlots.size();
        for(int i =0;i<count;i++){
            if(i==position){
                timeSlots.get(position).setCheck(true);
                // timeRange is built as date, a space, then period, so the first ten characters
                // are taken as the date and everything from index 11 as the period; this split
                // matches only when the date string is exactly ten characters long.
                bookDate = timeSlots.get(position).getTimeRange().substring(0,10);
                bookTimePeriod = timeSlots.get(position).getTimeRange().substring(11);
                Logger.log(tag,"==bookDate==bookTimePeriod"+bookDate+"=="+bookTimePeriod);
            }else{
                timeSlots.get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the calendar query and the submit results
     */
    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Replies are routed by tag suffix, matching the tags set in showAccountErrorDialog and
        // submitReservation.
        if(tag.endsWith(TcConstants.QUERY_BOOK_CALENDAR_METHOD)){
            ReturnGoodBookCalendarBean bean = ((ReturnGoodGetCalendarBean) response).getData();
            calendarRows = bean.getBodyList();
            timePeriods = bean.getHeadList();
            
            if(!this.timeSlots.isEmpty()){
                this.timeSlots.clear();
            }
            
            // Builds every date and period pair row by row: 3 calendar rows and 4 header periods
            // give 12 slots, and slot 5 is row 1 with period 1 (5 = 1*4 + 1); no new slot starts
            // checked.
            for(BookCalendarRowDto order:calendarRows){
                for(String times:timePeriods){
                    ReturnGoodTimeSlotBean slotBean = new ReturnGoodTimeSlotBean();
                    slotBean.setTimeRange(order.getDate()+" "+times);
                    timeSlots.add(slotBean);
                }
            }
            
            adapter.notifyDataSetChanged();
        }else if(tag.endsWith(TcConstants.SUBMIT_METHOD)){
            // On success it records a custom event, shows a toast, finishes the activity and then
            // clears the ReservationManager session.
            StatService.trackCustomKVEvent(activity, "reserve_return_submit_tc", null);
            Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG).show();
            activity.finish();
            ReservationManager.getInstance().clear();
        }
    }
    
    private void submitReservation(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", TcConstants.RETURNGOOD_SERVICE);
        map.put("method", TcConstants.SUBMIT_METHOD);
        // The same request object is serialized to JSON for the param entry and is also passed to
        // setBodyMap.
        RequestSubmitReservationBean bean = new RequestSubmitReservationBean();
        bean.setBookID(ReservationManager.getInstance().getBookId()+"");
        bean.setBookDate(bookDate);
        bean.setBookTimePeriod(bookTimePeriod);
        map.put("param", JsonUtil.toJson(bean));
        ReservationRequestBean requestBean = new ReservationRequestBean(BusinessSaveBean.class);
        requestBean.setBodyMap(map,bean);
        requestBean.setTag(TcConstants.SUBMIT_METHOD);
        requestBean.setCallBack(this);
        RequestSender.send(requestBean, activity);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The calendar is fetched on every resume, and each reply rebuilds timeSlots from scratch.
        showAccountErrorDialog();
    }
}
