/*
 * Shows the full record of one past shipment registration, looked up by its transport bill code.
 * createIntent puts the code in the launch Intent, and initData sends it to RailwayexpressRequest
 * with this activity as the callback. When the matching response arrives, onSuccessCallBack stores
 * the returned bill and bindBill copies its fields into the text views. initView must run before
 * that response is handled, because bindBill writes to the views that initView looks up.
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

public class SGRHistoryDetailActivity extends BaseActivity {
    private TextView transportOrderNumTv;
    private TextView transportPersonTv;
    private TextView mainOrderNumTv;
    private TextView siteFromTv;
    private TextView siteToTv;

    private TextView actualPieceTv;
    private TextView actualWeightTv;
    private TextView connectNameTv;
    private TextView connectIdCardTv;
    private TextView receiveTimeTv;

    private TextView deliverNameTv;
    private TextView tableMainOrderNumTv;
    private TextView carNumTv;
    private TextView deliverHandleTimeTv;
    private TextView remarkTv;
    private TextView vehicleDateTv;

    /**
     * Starts as an empty object so the field is never null, and is replaced as a whole when the
     * response arrives.
     */
    private RailBillMixedDto bill = new RailBillMixedDto();

    public static Intent createIntent(Context context, String transBillCode) {
        Intent intent = new Intent(context, SGRHistoryDetailActivity.class);
        // The extra key must match the one read back in initData; otherwise the request is sent
        // with a null code.
        intent.putExtra("TRANS_BILL_CODE", transBillCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_sgr_history_detail);
        // Views are bound before the request is sent in initData, because the response handler
        // writes straight into them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("发货历史详情");
        setBackBtn();
        transportOrderNumTv = (TextView) findViewById(R.id.shd_transport_order_num_tv);
        transportPersonTv = (TextView) findViewById(R.id.shd_transport_person_tv);
        mainOrderNumTv = (TextView) findViewById(R.id.shd_main_order_num_tv);
        siteFromTv = (TextView) findViewById(R.id.shd_site_from_tv);
        siteToTv = (TextView) findViewById(R.id.shd_site_to_tv);

        actualPieceTv = (TextView) findViewById(R.id.rshd_actual_piece_tv);
        actualWeightTv = (TextView) findViewById(R.id.rshd_actual_weight_tv);
        connectNameTv = (TextView) findViewById(R.id.rshd_connect_name_tv);
        connectIdCardTv = (TextView) findViewById(R.id.rshd_connect_id_card_tv);
        receiveTimeTv = (TextView) findViewById(R.id.rshd_receive_time_tv);

        deliverNameTv = (TextView) findViewById(R.id.rshd_deliver_name_tv);
        tableMainOrderNumTv = (TextView) findViewById(R.id.rshd_table_main_order_num_tv);
        carNumTv = (TextView) findViewById(R.id.rshd_car_num_tv);
        deliverHandleTimeTv = (TextView) findViewById(R.id.rshd_deliver_handle_time_tv);
        remarkTv = (TextView) findViewById(R.id.rshd_remark_tv);
        vehicleDateTv = (TextView) findViewById(R.id.tv_vehicle_date);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // If the extra is absent this is null, and the null is passed on to the request
            // unchanged.
            String transBillCode = getIntent().getStringExtra("TRANS_BILL_CODE");
            RailwayexpressRequest.requestRailBillByTransbillCode(this, transBillCode, this);
        }
        // The carrier name comes from CommonBase, not from the bill, so it is set even before any
        // response arrives.
        TextView companyNameTv = (TextView) findViewById(R.id.rwe_company_name_tv);
        companyNameTv.setText(CommonBase.getCarrierName());
    }

    @Override
    public <T extends Object> void onSuccessCallBack(T data, String act) {
        super.onSuccessCallBack(data, act);
        // The action is matched by substring, so any action whose name contains this text is cast
        // to GetRailBillByTransbillCodeRes.
        if (act.contains("getRailBillByTransbillCode")) {
            bill = ((GetRailBillByTransbillCodeRes) data).getData();
            bindBill();
        }
    }

    private void bindBill() {
        // Each value passes through a format string resource, so the label text comes from
        // resources and only the value comes from the bill.
        transportOrderNumTv.setText(getString(R.string.transport_order_num, bill.getTransBillCode()));
        transportPersonTv.setText(getString(R.string.order_num, bill.getEclpOrderCode()));
        siteFromTv.setText(bill.getBeginNodeName());
        siteToTv.setText(bill.getEndNodeName());
        mainOrderNumTv.setText(getString(R.string.railwayexpress_main_order_num, bill.getTplBillCode()));
        // A null piece count is shown as 0 rather than passing null to the format string; the
        // weight is formatted by RailWayExpressStringUtil first.
        actualPieceTv.setText(getString(R.string.railwayexpress_number_piece, bill.getReceiveCargoAmount() == null ? 0 : bill.getReceiveCargoAmount()));
        actualWeightTv.setText(getString(R.string.railwayexpress_number_weight,
                RailWayExpressStringUtil.formatNumber(bill.getReceiveCargoWeight())));
        connectNameTv.setText(bill.getReceiveSenderName());
        connectIdCardTv.setText(bill.getReceiveSenderIdCard());
        // Operation times are shown to the minute, while the vehicle date further down is shown as
        // a date only.
        receiveTimeTv.setText(DateUtil.formatDate(bill.getReceiveOperateTime(), "yyyy-MM-dd HH:mm"));

        deliverNameTv.setText(bill.getDepartUserName());
        // The same TPL bill code appears twice: formatted in the header above and raw in the table
        // section here.
        tableMainOrderNumTv.setText(bill.getTplBillCode());
        carNumTv.setText(bill.getVehicleNumber());
        deliverHandleTimeTv.setText(DateUtil.formatDate(bill.getDepartOperateTime(), "yyyy-MM-dd HH:mm"));
        vehicleDateTv.setText(DateUtil.formatDate(bill.getVehicleDate(), "yyyy-MM-dd"));
        remarkTv.setText(bill.getDepartRemark());
    }
}
