/*
 * Screen for reporting a delivery exception on one order. It reads the order number, order id and
 * delivered flag from the launching intent, shows only the exception option that fits that state,
 * and sends the chosen result code to the server. initData presets deliveryResult to match the
 * single visible radio button, and onCheckedChanged keeps it in step with later selections. The
 * submit button builds the request from the three fields. A success reply whose method name ends
 * with the expected suffix shows a confirmation dialog whose button closes the screen.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.DeliveriedResultFeedBackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;

/**
 * @Package: com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy
 * @ClassName: DeliveryExFeedback
 * @description:配送异常反馈
 */
public class DeliveryExFeedback extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private TextView orderNoText;
    private TextView orderStateText;
    private RadioGroup exSelectGroup;
    private RadioButton falseDeliveryButton;
    private RadioButton timeOutDeliveryButton;
    private Button submitButton;
    private String orderNo;
    private String orderId;
    /**
     * Always holds the code of the currently checked option. The "100" default only lasts until
     * initData overwrites it for the order's state.
     */
    private String deliveryResult = "100"; //100误投 200时效异常
    private boolean isDelivery = false;
    private TextView falseDeliveryText;
    private TextView timeOutDeliveryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_delivery_ex_feedback_layout);
        // Order matters here: views must be looked up before initData writes to them and before
        // setListener attaches handlers, or those calls hit null fields.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderNoText = findViewById(R.id.order_no_tv);
        orderStateText = findViewById(R.id.order_state_tv);
        exSelectGroup = findViewById(R.id.ex_select_rGroup);
        submitButton = findViewById(R.id.submit_ex_btn);
        falseDeliveryText = findViewById(R.id.false_delivery_tv);
        falseDeliveryButton = findViewById(R.id.false_delivery_btn);
        timeOutDeliveryText = findViewById(R.id.time_out_delivery_tv);
        timeOutDeliveryButton = findViewById(R.id.time_out_delivery_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("配送异常反馈");
        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra defaults to false, so the screen then treats the order as still in
        // transit and offers only the timeout option.
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);
        if(isDelivery){
            orderStateText.setText("妥投");
            falseDeliveryText.setVisibility(View.VISIBLE);
            falseDeliveryButton.setVisibility(View.VISIBLE);
            // This programmatic check runs before setListener registers the group listener, so
            // deliveryResult is assigned directly on the next line instead of through
            // onCheckedChanged.
            falseDeliveryButton.setChecked(true);
            deliveryResult = "100";
            timeOutDeliveryText.setVisibility(View.GONE);
            timeOutDeliveryButton.setVisibility(View.GONE);
            timeOutDeliveryButton.setChecked(false);
        }else{
            falseDeliveryText.setVisibility(View.GONE);
            falseDeliveryButton.setVisibility(View.GONE);
            falseDeliveryButton.setChecked(false);
            timeOutDeliveryText.setVisibility(View.VISIBLE);
            timeOutDeliveryButton.setVisibility(View.VISIBLE);
            timeOutDeliveryButton.setChecked(true);
            deliveryResult = "200";
            orderStateText.setText("配送中");
        }
        // The order label shows orderId, not orderNo; string concatenation turns a missing extra
        // into the text "null".
        orderNoText.setText("" + orderId);
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        exSelectGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == submitButton) {
            submitFeedback();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id, such as -1 when the group is cleared, leaves deliveryResult at its
        // previous code.
        if(checkedId == R.id.false_delivery_btn){
            deliveryResult = "100";
        }

        if(checkedId == R.id.time_out_delivery_btn){
            deliveryResult = "200";
        }
    }

    /**
     * 调用接口 提交反馈信息
     */
    private void submitFeedback() {
        DeliveriedResultFeedBackDto resultFeedBackDto =  new DeliveriedResultFeedBackDto();
        resultFeedBackDto.setOrderno(orderNo);
        resultFeedBackDto.setOrderId(orderId);
        resultFeedBackDto.setDeliveriedResult(deliveryResult);
        // The request carries whatever code is current at tap time; its reply is handled in
        // onSuccessCallBack below.
        SpeedJDInstalledSendRequestControl.feedbackDeliveriedResult(resultFeedBackDto,this,this);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String method) {
        super.onSuccessCallBack(result, method);
        // Only the feedback reply opens the dialog; other methods get just the base class handling
        // above.
        if(method.endsWith("feadbackDeliveriedResult")){
            alert("提示", "投诉成功\n感谢您的反馈", "确定", new  DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The screen closes only when the user confirms; no negative button is
                    // offered, so there is no other way out of the dialog.
                    finish();
                }
            }, null, null);
        }
    }
}
