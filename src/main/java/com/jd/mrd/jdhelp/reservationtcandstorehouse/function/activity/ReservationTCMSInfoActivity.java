/*
 * Shows one reservation record, passed in the intent under "data", and a flat list of its detail
 * rows. initData fills the header from the record and, when a record is present, requests the
 * booking detail through ReservationSendRequestControl. onSuccessCallBack copies the returned
 * MSRecordBean list into the list the adapter holds and refreshes it. The rows are shown as
 * returned, without the purchase-order grouping done by the big-item detail screen.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessMSRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.MSRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.MSRecordAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * 预约记录详情
 */
public class ReservationTCMSInfoActivity extends BaseActivity{
    /*单号   配送站点    状态  预约时间 */
    private TextView orderNoTv,destinationTv,orderStateTv,reservationTimeTv;
    /*电话    上门地址*/
    private TextView reservationPhoneTv,reservationAddressTv;
    /*记录列表*/
    private MSRecordAdapter adapter;
    /**
     * The adapter keeps this same list, so it is updated through clear and addAll and never
     * reassigned.
     */
    private ArrayList<MSRecordBean> msRecordList = new ArrayList<>();
    private ListView reservationList;
    /*单号和预约时间layout*/
    private LinearLayout orderNoLayout,reservationTimeLayout;
    /*预约记录*/
    private ReservationRecordBean reservationRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*初始化视图*/
        setContentView(R.layout.smalltc_reservation_info_activity_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderNoTv = (TextView)findViewById(R.id.order_no_tv);
        destinationTv = (TextView)findViewById(R.id.destination_tv);
        orderStateTv = (TextView)findViewById(R.id.order_state_tv);
        orderNoLayout = (LinearLayout)findViewById(R.id.order_no_layout);
        reservationTimeLayout = (LinearLayout)findViewById(R.id.reservation_time_layout);
        reservationTimeTv = (TextView)findViewById(R.id.reservation_time_tv);
        reservationList = (ListView)findViewById(R.id.reservatin_list);
        reservationPhoneTv = (TextView)findViewById(R.id.reservation_phone_tv);
        reservationAddressTv = (TextView)findViewById(R.id.reservation_address_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("预约明细");
        /*设置预约信息*/
        if(getIntent().getParcelableExtra("data")!=null){
            reservationRecord = getIntent().getParcelableExtra("data");
        }
        if(reservationRecord!=null){
            // A null or empty booking number hides its row; the time row below is hidden the same
            // way when the booking date is null or empty.
            if(reservationRecord.getBookNo()!=null && !"".equals(reservationRecord.getBookNo())){
                orderNoTv.setText(reservationRecord.getBookNo());
                orderNoLayout.setVisibility(View.VISIBLE);
            }else{
                orderNoLayout.setVisibility(View.GONE);
            }
            destinationTv.setText(reservationRecord.getTcName());
            // The status code is turned into text through ReservationedAdapter's shared status
            // map; a code that is not in the map gives null.
            orderStateTv.setText(ReservationedAdapter.statusMap.get(reservationRecord.getStatus()));
            if(reservationRecord.getBookDate()!=null && !"".equals(reservationRecord.getBookDate())){
                reservationTimeTv.setText(reservationRecord.getBookDate()+" "+reservationRecord.getBookTimePeriod());
                reservationTimeLayout.setVisibility(View.VISIBLE);
            }else{
                reservationTimeLayout.setVisibility(View.GONE);
            }
            reservationPhoneTv.setText(reservationRecord.getPhone());
            reservationAddressTv.setText(reservationRecord.getAddress());
        }
        /*初始化记录列表*/
        adapter = new MSRecordAdapter(this,msRecordList);
        reservationList.setAdapter(adapter);
        // Sent only when there is a record; passes 0 as the second argument, where the big-item
        // detail screen passes 1.
        if(reservationRecord!=null){
            ReservationSendRequestControl.queryBookDetailByBookID(true,
                    0,
                    reservationRecord.getId(),
                    this,
                    this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T object, String tag) {
        super.onSuccessCallBack(object, tag);
        // Matches by suffix, so any tag that ends with this name is handled here.
        if(tag.endsWith("queryBookDetailByBookID_tag")){
            /*处理数据*/
            ArrayList<MSRecordBean> msList = ((BusinessMSRecordBean)object).getData();
            // The contents are replaced as a whole, so a repeated reply shows only the latest
            // rows, in the order they were returned.
            msRecordList.clear();
            msRecordList.addAll(msList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListener() {

    }
    
}
