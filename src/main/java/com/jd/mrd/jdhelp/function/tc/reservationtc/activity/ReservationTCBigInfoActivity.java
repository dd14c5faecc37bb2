/*
 * Shows the details of one large-item booking passed in as a Parcelable under "data": its header
 * fields from the record, then its goods grouped by purchase order in an expandable list. onCreate
 * finds the views, fills in the header and sends a detail query by booking id. The reply rebuilds
 * bigRecords, which the adapter wraps, and expands every group.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.BigRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.ReservationRecordAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessBigRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReservationTCBigInfoActivity extends BaseActivity {
    
    private TextView orderNoTv;
    private LinearLayout orderNoLayout;
    private TextView orderStateTv;
    private TextView destinationTv;
    private TextView reservationTimeTv;
    private LinearLayout reservationTimeLayout;
    private TextView phoneTv;
    private TextView addressTv;
    private ExpandableListView purchaseOrderList;
    private BigRecordAdapter adapter;
    private String TAG = getClass().getSimpleName();
    private ReservationRecordBean record;
    /**
     * Owned by the adapter as well, so it is rebuilt in place and never reassigned.
     */
    private ArrayList<BigRecordBean> bigRecords = new ArrayList<BigRecordBean>();
    
    /**
     * The booking id goes in the body under "param", and the tag is the method name so the reply
     * can be matched in onSuccessCallBack.
     */
    private void queryBookDetail(String bookId) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", TcConstants.BIG_TC_SERVICE);
        body.put("method", TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
        body.put("param", bookId);
        
        LogUtil.d(TAG, "param==" + bookId);
        ReservationRequestBean requestBean = new ReservationRequestBean(BusinessBigRecordBean.class);
        requestBean.setBodyMap(body);
        requestBean.setTag(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD);
        requestBean.setCallBack(this);
        RequestSender.send(requestBean, this);
    }
    
    /**
     * With no "data" extra, the header stays blank, the list stays empty and no query is sent.
     */
    public void redirectToLogin() {
        initTitleBar();
        setBarTitle("预约明细（大件）");
        if (getIntent().getParcelableExtra("data") != null) {
            record = (ReservationRecordBean) getIntent().getParcelableExtra("data");
        }
        if (record != null) {
            // A null or empty booking number hides its whole row rather than showing a blank.
            if (record.getBookNo() != null && !"".equals(record.getBookNo())) {
                orderNoTv.setText(record.getBookNo());
                orderNoLayout.setVisibility(View.VISIBLE);
                
            } else {
                orderNoLayout.setVisibility(View.GONE);
            }
            destinationTv.setText(record.getTcName());
            // Turns the status into an Integer to look up its label in the shared status map of
            // ReservationRecordAdapter.
            orderStateTv.setText(ReservationRecordAdapter.statusMap.get(Integer.valueOf(record.getStatus())));
            if (record.getBookDate() != null && !"".equals(record.getBookDate())) {
                // Shows date and period together, for example "2024-05-01" plus a period string,
                // separated by one space.
                reservationTimeTv.setText(record.getBookDate() + " " + record.getBookTimePeriod());
                reservationTimeLayout.setVisibility(View.VISIBLE);
                
            } else {
                reservationTimeLayout.setVisibility(View.GONE);
            }
            phoneTv.setText(record.getPhone());
            addressTv.setText(record.getAddress());
        }
        // Created even when record is null, so the list always has an adapter.
        adapter = new BigRecordAdapter(this, bigRecords);
        purchaseOrderList.setAdapter(adapter);
        if (record != null) {
            queryBookDetail(record.getId());
        }
    }
    
    public void bindListeners() {
        
    }
    
    public void getFocusedEditText() {
        orderNoTv = (TextView)findViewById(R.id.order_no_tv);
        destinationTv = (TextView)findViewById(R.id.destination_tv);
        orderStateTv = (TextView)findViewById(R.id.order_state_tv);
        orderNoLayout = (LinearLayout)findViewById(R.id.order_no_layout);
        reservationTimeLayout = (LinearLayout)findViewById(R.id.reservation_time_layout);
        reservationTimeTv = (TextView)findViewById(R.id.reservation_time_tv);
        phoneTv = (TextView)findViewById(R.id.reservation_phone_tv);
        addressTv = (TextView)findViewById(R.id.reservation_address_tv);
        purchaseOrderList = (ExpandableListView)findViewById(R.id.purchase_order_list);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_reservation_big_info_activity_layout);
        getFocusedEditText();
        redirectToLogin();
        bindListeners();
    }
    
    @Override
    public <T> void onSuccessCallBack(T resultData, String requestTag) {
        super.onSuccessCallBack(resultData, requestTag);
        if (requestTag.endsWith(TcConstants.QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD)) {
            // Clears first so that a repeated reply replaces the groups instead of adding them
            // twice.
            bigRecords.clear();
            List<GoodBean> gBeans = ((BusinessBigRecordBean) resultData).getData();
            // group the goods by purchase order number
            for (GoodBean goodBean : gBeans) {
                BigRecordBean bigRecord = new BigRecordBean();
                bigRecord.setPoNo(goodBean.getPoNo());
                // The probe holds only the PO number, so grouping works only if BigRecordBean
                // equality compares that number. For goods with PO numbers A, B, A this gives two
                // groups: A holding the first and third items, and B holding the second.
                if (bigRecords.contains(bigRecord)) {
                    int index = bigRecords.indexOf(bigRecord);
                    bigRecords.get(index).getgList().add(goodBean);
                } else {
                    ArrayList<GoodBean> gList = new ArrayList<GoodBean>();
                    gList.add(goodBean);
                    bigRecord.setgList(gList);
                    bigRecords.add(bigRecord);
                }
            }
            // Groups can be expanded only once the adapter reports them, so expansion follows the
            // notify.
            adapter.notifyDataSetChanged();
            int size = bigRecords.size();
            for (int i = 0; i < size; i++) {
                purchaseOrderList.expandGroup(i);
            }
        }
    }
    
}
