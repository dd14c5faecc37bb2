/*
 * Shows one reservation record, passed in the intent under "data", and lists its goods grouped by
 * purchase order number in an expandable list. initData fills the header fields from the record
 * and then requests the booking's goods through ReservationSendRequestControl. onSuccessCallBack
 * turns the returned GoodBean list into one BigRecordBean per purchase order, refreshes the
 * adapter and expands every group. The activity and the adapter share bigRecordList, so it is
 * changed in place rather than replaced.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessBigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.BigRecordAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * 预约记录详情（大件）
 */
public class ReservationTCBigInfoActivity extends BaseActivity{
    private TextView orderNoTv,destinationTv,orderStateTv,reservationTimeTv;/*单号   配送站点    状态  预约时间 */
    private TextView reservationPhoneTv,reservationAddressTv;/*电话    上门地址*/
    /*采购单列表*/
    private BigRecordAdapter adapter;
    /**
     * Shared with the adapter by reference; the list is updated by clearing and refilling it, then
     * calling notifyDataSetChanged.
     */
    private ArrayList<BigRecordBean> bigRecordList = new ArrayList<>();
    private ExpandableListView purchaseOrderList;
    private LinearLayout orderNoLayout,reservationTimeLayout;
    /*类名*/
    private String className = this.getClass().getSimpleName();
    /*预约记录*/
    private ReservationRecordBean reservationRecord;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*初始化视图*/
        setContentView(R.layout.tc_reservation_big_info_activity_layout);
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
        reservationPhoneTv = (TextView)findViewById(R.id.reservation_phone_tv);
        reservationAddressTv = (TextView)findViewById(R.id.reservation_address_tv);
        purchaseOrderList = (ExpandableListView)findViewById(R.id.purchase_order_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("预约明细（大件）");
        /*设置预约信息*/
        if(getIntent().getParcelableExtra("data")!=null){
            reservationRecord = getIntent().getParcelableExtra("data");
        }
        // Without a record the header stays as laid out and no detail request is sent, so the list
        // stays empty.
        if(reservationRecord!=null){
            // A null or empty booking number hides the whole row instead of showing a blank value;
            // the time row below follows the same rule, keyed on the booking date.
            if(reservationRecord.getBookNo()!=null && !"".equals(reservationRecord.getBookNo())){
                orderNoTv.setText(reservationRecord.getBookNo());
                orderNoLayout.setVisibility(View.VISIBLE);
            }else{
                orderNoLayout.setVisibility(View.GONE);
            }
            destinationTv.setText(reservationRecord.getTcName());
            // The status code is turned into text through ReservationedAdapter's shared status
            // map; a code missing from the map gives null.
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
        /*初始化采购单列表*/
        adapter = new BigRecordAdapter(this,bigRecordList);
        purchaseOrderList.setAdapter(adapter);
        
        if(reservationRecord!=null){
            // Passes 1 as the second argument, where the MS detail screen passes 0, together with
            // the record's id; the reply is handled in onSuccessCallBack below.
            ReservationSendRequestControl.queryBookDetailByBookID(true,
                    1,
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
            /*按采购单号分组*/
            bigRecordList.clear();
            ArrayList<GoodBean> goodList = ((BusinessBigRecordBean)object).getData();
            for(GoodBean goodsBean:goodList){
                // A probe that holds only the PO number; contains and indexOf rely on
                // BigRecordBean.equals to find an existing group for that number.
                BigRecordBean bigRecord = new BigRecordBean();
                bigRecord.setPoNo(goodsBean.getPoNo());
                // For goods with PO numbers A, B, A, this yields two groups in order of first
                // appearance: A with two goods and B with one.
                if(bigRecordList.contains(bigRecord)){
                    int index = bigRecordList.indexOf(bigRecord);
                    bigRecordList.get(index).getgList().add(goodsBean);
                }else{
                    ArrayList<GoodBean> _goodList  = new ArrayList<>();
                    _goodList.add(goodsBean);
                    bigRecord.setgList(_goodList);
                    bigRecordList.add(bigRecord);
                }
            }
            adapter.notifyDataSetChanged();
            //将列表展开
            int size = bigRecordList.size();
            // Groups are expanded after notifyDataSetChanged so that the adapter already reports
            // them.
            for(int i=0;i<size;i++){
                purchaseOrderList.expandGroup(i);
            }
        }
    }

    @Override
    public void setListener() {
    }

}
