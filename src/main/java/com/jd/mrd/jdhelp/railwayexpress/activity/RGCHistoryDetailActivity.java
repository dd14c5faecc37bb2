/*
 * Shows a read-only detail screen for one rail bill taken from the receiving handover history.
 * createIntent puts the transport bill code into the intent. onCreate binds the views, and then
 * initData requests the bill by that code with this activity as the callback. onSuccessCallBack
 * stores the response's data in bill and writes it into the text views. The carrier name comes
 * separately from CommonBase, and no input or listener is set up.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailWayExpressStringUtil;

public class RGCHistoryDetailActivity extends BaseActivity {
    /**
     * Intent extra key written by createIntent and read by initData, so both must use this same
     * string.
     */
    private static final String TRANS_BILL_CODE = "TRANS_BILL_CODE";

    private TextView transportOrderNumView;
    private TextView orderNumView;
    private TextView transportPersonView;
    private TextView carNumView;
    private TextView siteFromView;
    private TextView siteToView;
    private TextView startCarTimeView;
    private TextView actualNumberView;
    private TextView actualWeightView;
    private TextView connectNameView;
    private TextView connectIdCardView;
    private TextView handlerView;
    private TextView receiveTimeView;

    /**
     * Starts as an empty DTO and is replaced by the response's data when the bill request
     * succeeds.
     */
    private RailBillMixedDto bill = new RailBillMixedDto();

    /**
     * Builds the intent that opens this screen; RGCHistoryListActivity passes the tapped row's
     * transport bill code.
     */
    public static Intent createIntent(Context from, String transBillCode) {
        Intent intent = new Intent(from, RGCHistoryDetailActivity.class);
        intent.putExtra(TRANS_BILL_CODE, transBillCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_rgc_history_detail);
        // initView runs first so every view field is assigned before initData starts the request
        // whose response ends in fillViews.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an intent no request is sent and the detail views keep their layout text, but
        // the carrier name is still set.
        if (null != getIntent()) {
            String transBillCode = getIntent().getStringExtra(TRANS_BILL_CODE);
            // The activity is passed both as context and as the callback, so the result comes back
            // through onSuccessCallBack.
            RailwayexpressRequest.requestRailBillByTransbillCode(this, transBillCode, this);
        }
        TextView companyNameView = (TextView) findViewById(R.id.rwe_company_name_tv);
        companyNameView.setText(CommonBase.getCarrierName());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("收货交接历史详情");
        setBackBtn();

        transportOrderNumView = (TextView) findViewById(R.id.rrdd_transport_order_num_tv);
        orderNumView = (TextView) findViewById(R.id.rrdd_order_num_tv);
        transportPersonView = (TextView) findViewById(R.id.rrdd_transport_person_tv);
        carNumView = (TextView) findViewById(R.id.rrdd_car_num_tv);
        siteFromView = (TextView) findViewById(R.id.rrdd_site_from_tv);
        siteToView = (TextView) findViewById(R.id.rrdd_site_to_tv);
        startCarTimeView = (TextView) findViewById(R.id.rrdd_start_car_time_tv);
        actualNumberView = (TextView) findViewById(R.id.rrdd_actual_number_tv);
        actualWeightView = (TextView) findViewById(R.id.rrhd_actual_weight_tv);
        connectNameView = (TextView) findViewById(R.id.rrhd_connect_name_tv);
        connectIdCardView = (TextView) findViewById(R.id.rrhd_connect_id_card_tv);
        handlerView = (TextView) findViewById(R.id.rrhd_handler_tv);
        receiveTimeView = (TextView) findViewById(R.id.rrhd_receive_time_tv);

    }

    @Override
    public void setListener() {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestClient) {
        super.onSuccessCallBack(t, requestClient);
        // The request is recognised by a substring of requestClient, and the cast below relies on
        // that name identifying the response type.
        if (requestClient.contains("getRailBillByTransbillCode")) {
            bill = ((GetRailBillByTransbillCodeRes) t).getData();
            fillViews();
        }
    }

    private void fillViews() {
        // Each labelled field is built from a string resource that takes the bill value as its
        // format argument.
        transportOrderNumView.setText(getString(R.string.transport_order_num, bill.getTransBillCode()));
        orderNumView.setText(getString(R.string.order_num, bill.getEclpOrderCode()));
        // The sender phone goes through RailWayExpressStringUtil.format before it is inserted next
        // to the sender name.
        transportPersonView.setText(getString(R.string.railwayexpress_transport_person, bill.getSenderName(), RailWayExpressStringUtil.format(bill.getSenderPhone())));
        carNumView.setText(getString(R.string.car_num, bill.getVehicleNumber()));
        siteFromView.setText(bill.getBeginNodeName());
        siteToView.setText(bill.getEndNodeName());
        // The planned departure time is shown to the minute with the pattern yyyy-MM-dd HH:mm.
        startCarTimeView.setText(getString(R.string.start_car_time, DateUtil.format(bill.getPlanDepartTime(), "yyyy-MM-dd HH:mm")));
        actualNumberView.setText(getString(R.string.railwayexpress_number_piece, bill.getReceiveCargoAmount()));
        // Weight is written only when present, so a missing weight leaves the layout's text; the
        // piece count above has no such guard.
        if (bill.getReceiveCargoWeight() != null) {
            actualWeightView.setText(getString(R.string.railwayexpress_number_weight, bill.getReceiveCargoWeight().toString()));
        }
        connectNameView.setText(bill.getReceiveSenderName());
        connectIdCardView.setText(bill.getReceiveSenderIdCard());
        handlerView.setText(bill.getReceiveUserName());
        // The receive time uses the same minute-precision pattern as the departure time.
        receiveTimeView.setText(DateUtil.format(bill.getReceiveOperateTime(), "yyyy-MM-dd HH:mm"));
    }
}
