/*
 * Shows the read-only receipt handover history detail (title 收货交接历史详情) for one transport bill. Its
 * fetch matches ReceiveGoodsConnectDetailActivity: the "billCode" extra leads to a
 * getAirTransportBillDetail request. The getAirTransportBillDetailInfo reply is stored in
 * transportBill and rendered by fillDetail. Besides the flight fields, it shows the recorded
 * received count, receive remark, receiving user and receive time. The screen has no inputs and
 * setListener registers nothing.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;

import java.text.SimpleDateFormat;

public class ReceiveGoodsConnectHistoryDetailActivity extends AirlineBaseActivity
{
    /**
     * Holds the inflated root, which in this file is used only for setContentView.
     */
    private View contentView;

    private TextView transbillCodeView;// 主运单号

    private TextView companyBillCodeView;// 委托单号

    private TextView airlineNoView;// 航班号

    private TextView beginTimeView;// 始发时间

    private TextView beginAirportView;// 始发机场

    private TextView arriveTimeView;// 到达时间

    private TextView endAirportView;// 到达机场

    private TextView receivedNumView;// 实收件数

    private TextView remarksView;// 收货备注

    private TextView operatorView;// 收货人

    private TextView receiveTimeView;// 收货时间

    /**
     * Read from the intent in initData and used only to build the detail request.
     */
    private String billCode;

    /**
     * An empty DTO until the detail reply replaces it. fillDetail reads only from this field.
     */
    private AirTransportBillDto transportBill = new AirTransportBillDto();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.airlineexpress_activity_receivegoodsconnect_history_detail, null);
        setContentView(contentView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBarTitel("收货交接历史详情");
        setBackBtn();

        transbillCodeView = (TextView) findViewById(R.id.tv_transbillCode);
        companyBillCodeView = (TextView) findViewById(R.id.tv_company_billcode);
        airlineNoView = (TextView) findViewById(R.id.tv_airline_no);
        beginTimeView = (TextView) findViewById(R.id.tv_airline_begin_time);
        beginAirportView = (TextView) findViewById(R.id.tv_beginAirportName);
        arriveTimeView = (TextView) findViewById(R.id.tv_airline_arrive_time);
        endAirportView = (TextView) findViewById(R.id.tv_endAirportName);
        receivedNumView = (TextView) findViewById(R.id.tv_receivegoods_num);
        remarksView = (TextView) findViewById(R.id.tv_remarks);
        operatorView = (TextView) findViewById(R.id.tv_operator_name);
        receiveTimeView = (TextView) findViewById(R.id.tv_receive_time);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        billCode = getIntent().getStringExtra("billCode");
        // An empty or missing code sends no request, and the views keep their layout texts.
        if (!TextUtils.isEmpty(billCode))
        {
            AirBillCondtionDto dto = new AirBillCondtionDto();
            dto.setBillCode(billCode);
            AirlineexpressRequest.getAirTransportBillDetail(this, dto, ReceiveGoodsConnectHistoryDetailActivity.this);
        }
    }

    @Override
    public void setListener()
    {
    }

    @Override
    public void onClick(View v)
    {
        // Only delegates to the base class. No view in this file registers this activity as its
        // click listener.
        super.onClick(v);
    }

    @Override
    public <T> void onSuccessCallBack(T resultBean, String functionName)
    {
        super.onSuccessCallBack(resultBean, functionName);// 别删除
        // Replies whose functionName has any other ending are ignored.
        if (functionName.endsWith("getAirTransportBillDetailInfo"))
        {
            JDBusinessCodeBean bean = (JDBusinessCodeBean) resultBean;
            transportBill = (AirTransportBillDto) bean.getData();
            fillDetail();
        }

    }

    private void fillDetail()
    {
        // Minute precision, so seconds are dropped from every time shown here.
        SimpleDateFormat timeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        transbillCodeView.setText(getString(R.string.transport_order_no, transportBill.getTransbillCode()));
        companyBillCodeView.setText(getString(R.string.company_order_no, transportBill.getShipperOrderCode()));
        airlineNoView.setText(getString(R.string.airline_no, transportBill.getFlightNumber()));
        // Null flight times write "", clearing the view. The receive time below is instead written
        // only when present.
        beginTimeView.setText(transportBill.getTakeOffTime() == null ? "" : timeDateFormat.format(transportBill.getTakeOffTime()));
        beginAirportView.setText(transportBill.getBeginNodeName());
        arriveTimeView.setText(transportBill.getTouchDownTime() == null ? "" : timeDateFormat.format(transportBill.getTouchDownTime()));
        endAirportView.setText(transportBill.getEndNodeName());
        // The count is concatenated directly, so 5 shows as "5件". No default is substituted for a
        // missing amount.
        receivedNumView.setText(transportBill.getReceiveCargoAmount() + "件");
        remarksView.setText(transportBill.getReceiveRemark());
        operatorView.setText(transportBill.getReceiveUserName());
        // A null receive time writes nothing and leaves the view's existing text.
        if (transportBill.getReceiveOperateTime() != null)
        {
            receiveTimeView.setText(timeDateFormat.format(transportBill.getReceiveOperateTime()));
        }
    }
}
