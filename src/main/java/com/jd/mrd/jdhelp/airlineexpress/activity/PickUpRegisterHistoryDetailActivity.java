/*
 * Shows the read-only detail of one pick-up registration record. onCreate sets the layout,
 * initView binds the text views, and initData reads the "billCode" extra and, if it is non-empty,
 * requests the record through AirlineexpressRequest.getAirTplBillDetail. When a success reply
 * arrives, onSuccessCallBack takes the AirTplBillDto out of the JDBusinessCodeBean. It then writes
 * the flight, airport, send remark, pick-up time and arrival fields into the views. setListener
 * registers nothing, so the screen only displays data.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTplBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;

import java.text.SimpleDateFormat;

public class PickUpRegisterHistoryDetailActivity extends AirlineBaseActivity
{
    private TextView transbillCodeView;// 主运单号

    private TextView companyBillCodeView;// 委托单号

    private TextView airlineNoView;// 航班号

    private TextView beginTimeView;// 始发时间

    private TextView beginAirportView;// 始发机场

    private TextView arriveTimeView;// 到达时间

    private TextView endAirportView;// 到达机场

    private TextView arriveCargoAmountView;// 到货件数

    private TextView arriveRemarkView;// 到货备注

    private TextView arriveUserView;// 到货确认人

    private TextView arriveOperateTimeView;// 到货确认时间

    private TextView planPickupTimeView;// 计划提货时间

    private TextView expectPickupTimeView;// 预计提货时间

    private TextView sendRemarkView;// 发货备注

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id
        // inside it.
        setContentView(R.layout.airlineexpress_activity_pickup_register_history_detail);
        // initView runs before initData so that the view fields are assigned before any reply is
        // written into them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBarTitel("提货登记历史详情");
        setBackBtn();
        transbillCodeView = (TextView) findViewById(R.id.tv_transbillCode);
        companyBillCodeView = (TextView) findViewById(R.id.tv_company_billcode);
        // The company order number view is hidden and never filled below, so on this screen the
        // record is identified only by its master waybill code.
        companyBillCodeView.setVisibility(View.GONE);
        airlineNoView = (TextView) findViewById(R.id.tv_airline_no);
        beginTimeView = (TextView) findViewById(R.id.tv_airline_begin_time);
        beginAirportView = (TextView) findViewById(R.id.tv_beginAirportName);
        arriveTimeView = (TextView) findViewById(R.id.tv_airline_arrive_time);
        endAirportView = (TextView) findViewById(R.id.tv_endAirportName);

        arriveCargoAmountView = (TextView) findViewById(R.id.tv_arriveCargoAmount);
        arriveRemarkView = (TextView) findViewById(R.id.tv_arriveRemark);
        arriveUserView = (TextView) findViewById(R.id.tv_arriveUserName);
        arriveOperateTimeView = (TextView) findViewById(R.id.tv_arriveOperateTime);

        planPickupTimeView = (TextView) findViewById(R.id.tv_plan_pickup_time);
        expectPickupTimeView = (TextView) findViewById(R.id.tv_expect_pickup_time);
        sendRemarkView = (TextView) findViewById(R.id.tv_sendgoods_remark);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // PickUpRegisterHistoryListActivity.openDetail puts the master waybill code under this
        // key. A missing or empty value sends no request and leaves the layout's default texts.
        String tplBillCode = getIntent().getStringExtra("billCode");
        if (!TextUtils.isEmpty(tplBillCode))
        {
            AirBillCondtionDto dto = new AirBillCondtionDto();
            dto.setBillCode(tplBillCode);
            AirlineexpressRequest.getAirTplBillDetail(this, dto, PickUpRegisterHistoryDetailActivity.this);
        }
    }

    @Override
    public void setListener()
    {
    }

    @Override
    public <T> void onSuccessCallBack(T resultBean, String functionName)
    {
        super.onSuccessCallBack(resultBean, functionName);// 别删除
        // Formats to minute precision, so a time at hour 8, minute 5 ends in "08:05" and its
        // seconds are dropped.
        SimpleDateFormat timeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The cast assumes the reply's data is an AirTplBillDto. functionName is not checked,
        // because this screen issues only the one request.
        AirTplBillDto airTplBillDto = (AirTplBillDto) ((JDBusinessCodeBean) resultBean).getData();

        transbillCodeView.setText("主运单号：" + airTplBillDto.getTplBillCode());
        airlineNoView.setText("航班号：" + airTplBillDto.getFlightNumber());
        // A null takeoff time writes nothing, so the view keeps whatever text it already had
        // rather than being cleared.
        if (airTplBillDto.getPlanTakeOffTime() != null)
        {
            String strStartDate = timeDateFormat.format(airTplBillDto.getPlanTakeOffTime());
            beginTimeView.setText(strStartDate);
        }
        beginAirportView.setText(airTplBillDto.getBeginNodeName());

        if (airTplBillDto.getPlanTouchDownTime() != null)
        {
            String strEndDate = timeDateFormat.format(airTplBillDto.getPlanTouchDownTime());
            arriveTimeView.setText(strEndDate);
        }
        endAirportView.setText(airTplBillDto.getEndNodeName());
        // The send remark view is always made visible. String concatenation turns a null remark
        // into the text "null" after the prefix.
        sendRemarkView.setVisibility(View.VISIBLE);
        sendRemarkView.setText("发货备注：" + airTplBillDto.getDepartRemark());

        // This second formatter has the same pattern as timeDateFormat, so the pick-up times print
        // in the same form as the flight times.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The plan and predicted pick-up views are hidden when their value is missing. The flight
        // times above are instead left unwritten.
        if (airTplBillDto.getPlanPickUpTime() != null)
        {
            planPickupTimeView.setVisibility(View.VISIBLE);
            planPickupTimeView.setText("计划提货时间：" + df.format(airTplBillDto.getPlanPickUpTime()));
        }
        else
        {
            planPickupTimeView.setVisibility(View.GONE);
        }

        if (airTplBillDto.getPredictionPickUpTime() != null)
        {
            expectPickupTimeView.setVisibility(View.VISIBLE);
            expectPickupTimeView.setText("预计提货时间：" + df.format(airTplBillDto.getPredictionPickUpTime()));
        }
        else
        {
            expectPickupTimeView.setVisibility(View.GONE);
        }
        
        // The amount is concatenated as-is, so 12 shows as "12 件". Unlike the history list row, no
        // 0 is substituted for a missing amount.
        arriveCargoAmountView.setText(airTplBillDto.getArriveCargoAmount()+" 件");
        arriveRemarkView.setText(airTplBillDto.getArriveRemark());
        arriveUserView.setText(airTplBillDto.getArriveUserName());

        // Same rule as the flight times: the confirmation time view is written only when a time is
        // present.
        if (airTplBillDto.getArriveOperateTime() != null)
        {
            String strArriveOperateTime = timeDateFormat.format(airTplBillDto.getArriveOperateTime());
            arriveOperateTimeView.setText(strArriveOperateTime);
        }

    }
}
