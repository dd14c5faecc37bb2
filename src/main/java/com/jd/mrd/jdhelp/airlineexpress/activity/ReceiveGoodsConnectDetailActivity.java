/*
 * Lets the user confirm the receipt handover of one transport bill. initData requests the bill for
 * the "billCode" extra. When the reply named getAirTransportBillDetailInfo arrives,
 * onSuccessCallBack stores it in transportBill, and fillDetail shows it, prefilling the received
 * count with the bill's cargo amount. Tapping confirm runs validateInput and then a confirmation
 * dialog. Choosing 确认 submits an AirReceiveInfoDto, and the submitAirReceiveInfo reply toasts its
 * message and closes the screen. onSuccessCallBack tells the two replies apart by the ending of
 * functionName.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirReceiveInfoDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;

import java.text.SimpleDateFormat;

public class ReceiveGoodsConnectDetailActivity extends AirlineBaseActivity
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

    private EditDelText receivedNumInput;// 实收件数

    private EditText remarkInput;

    private TextView remarkCountView;// 备注字数

    private Button confirmButton; // 提交

    /**
     * Set in initData from the intent and reused as the submitted transbillCode. The code
     * submitted is therefore the one that opened the screen, not the code returned in
     * transportBill.
     */
    private String billCode;

    /**
     * Starts as an empty DTO and is replaced by the reply's object when the detail arrives.
     * fillDetail reads only from this field.
     */
    private AirTransportBillDto transportBill = new AirTransportBillDto();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.airline_express_receivegoodsconnect_detail, null);
        setContentView(contentView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBarTitel("收货交接详情");
        setBackBtn();

        transbillCodeView = (TextView) findViewById(R.id.tv_transbillCode);
        companyBillCodeView = (TextView) findViewById(R.id.tv_company_billcode);
        airlineNoView = (TextView) findViewById(R.id.tv_airline_no);
        beginTimeView = (TextView) findViewById(R.id.tv_airline_begin_time);
        beginAirportView = (TextView) findViewById(R.id.tv_beginAirportName);
        arriveTimeView = (TextView) findViewById(R.id.tv_airline_arrive_time);
        endAirportView = (TextView) findViewById(R.id.tv_endAirportName);
        receivedNumInput = (EditDelText) findViewById(R.id.et_received_num);
        receivedNumInput.requestFocus();
        remarkInput = (EditText) findViewById(R.id.et_remark);
        remarkCountView = (TextView) findViewById(R.id.tv_remark_num);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        billCode = getIntent().getStringExtra("billCode");
        if (!TextUtils.isEmpty(billCode))
        {
            AirBillCondtionDto dto = new AirBillCondtionDto();
            dto.setBillCode(billCode);
            // The detail reply comes back to onSuccessCallBack, which picks it out by the name
            // getAirTransportBillDetailInfo.
            AirlineexpressRequest.getAirTransportBillDetail(this, dto, ReceiveGoodsConnectDetailActivity.this);
        }
    }

    @Override
    public void setListener()
    {
        // Clicks go to this activity's onClick. In this file the confirm button is the only view
        // routed there.
        confirmButton.setOnClickListener(this);

        // 备注输入时显示字数
        remarkInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Shows the trimmed length, so "  ab " counts as 2. This matches the remark that
                // is submitted, which is also trimmed.
                remarkCountView.setText(String.valueOf(s.toString().trim().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btn_confirm:
                // Validation runs before the dialog, so the Integer.valueOf inside the dialog
                // callback only ever sees a count that has already parsed as 1 or more.
                if (validateInput())
                {
                    AirlineExpressDialogUtil.showDialog(
                    this,
                    "提示",
                    "\n是否确认收货交接?",
                    "确认",
                    "取消",
                    new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            AirReceiveInfoDto receiveInfo = new AirReceiveInfoDto();
                            receiveInfo.setTransbillCode(billCode);
                            // The count is parsed again from the field rather than taken from
                            // validateInput, and the text is trimmed the same way, so " 3 " is
                            // submitted as 3.
                            receiveInfo.setReceiveCargoAmount(Integer.valueOf(receivedNumInput.getText().toString().trim()));
                            receiveInfo.setReceiveRemark(remarkInput.getText().toString().trim());
                            // The operation time is the device clock in epoch milliseconds at the
                            // moment 确认 is pressed, not the time the screen was opened.
                            receiveInfo.setOperateTime(System.currentTimeMillis());
                            AirlineexpressRequest.submitAirReceiveInfo(ReceiveGoodsConnectDetailActivity.this, receiveInfo,
                            ReceiveGoodsConnectDetailActivity.this);
                        }
                    },
                    null);
                }
                break;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T resultBean, String functionName)
    {
        super.onSuccessCallBack(resultBean, functionName);// 别删除
        // Replies are matched by the ending of functionName. A name that matches neither ending is
        // ignored.
        if (functionName.endsWith("getAirTransportBillDetailInfo"))
        {
            JDBusinessCodeBean bean = (JDBusinessCodeBean) resultBean;
            transportBill = (AirTransportBillDto) bean.getData();
            fillDetail();
        }
        else if (functionName.endsWith("submitAirReceiveInfo"))
        {
            JDBusinessCodeBean bean = (JDBusinessCodeBean) resultBean;
            toast(bean.getMessage(), Toast.LENGTH_SHORT);
            // After a successful submit the server's message is toasted and the screen closes, so
            // each opening submits at most one confirmed handover.
            finish();
        }

    }

    private void fillDetail()
    {
        SimpleDateFormat timeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The string resources take the value as a format argument, so the label text comes from
        // resources rather than from this code.
        transbillCodeView.setText(getString(R.string.transport_order_no, transportBill.getTransbillCode()));
        companyBillCodeView.setText(getString(R.string.company_order_no, transportBill.getShipperOrderCode()));
        airlineNoView.setText(getString(R.string.airline_no, transportBill.getFlightNumber()));

        // A null takeoff or touchdown time writes nothing, leaving the view's earlier text.
        if (transportBill.getTakeOffTime() != null)
        {
            beginTimeView.setText(timeDateFormat.format(transportBill.getTakeOffTime()));
        }
        beginAirportView.setText(transportBill.getBeginNodeName());

        if (transportBill.getTouchDownTime() != null)
        {
            arriveTimeView.setText(timeDateFormat.format(transportBill.getTouchDownTime()));
        }
        endAirportView.setText(transportBill.getEndNodeName());

        // Prefills the editable count from the bill, so an amount of 12 puts "12" in the field,
        // and the user may change it before confirming.
        receivedNumInput.setText("" + transportBill.getCargoAmount());
    }

    private boolean validateInput()
    {
        // Trimmed before checking, so surrounding spaces do not make a valid number fail.
        String number = receivedNumInput.getText().toString().trim();

        // An empty count, a non-numeric count or a value below 1 is rejected; "0" fails and "3" passes.
        boolean invalid;
        try
        {
            invalid = TextUtils.isEmpty(number) || Integer.valueOf(number) < 1;
        }
        catch (NumberFormatException e)
        {
            invalid = true;
        }
        if (invalid)
        {
            toast(" 实收件数不能为空且必须大于0！", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }
}
