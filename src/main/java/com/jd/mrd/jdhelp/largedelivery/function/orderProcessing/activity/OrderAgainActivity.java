/*
 * Lets the user schedule a redelivery for one order and sends that request to the server. The
 * order id comes from the launching intent, and the screen closes at once if it is missing. The
 * reason is picked on SelectReasonActivity, which returns reason, code and position through
 * onActivityResult. The date and time pickers write into one shared Calendar, which submitAgain
 * checks against the current time. After the user confirms, submitRedelivery sends a state "4"
 * order record, and onSuccessCallBack writes state "4" into the local order row before returning
 * to the distribution person list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.BackDistributionPersonUtil;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderAgainActivity extends LDBaseActivity {

    private String orderId;
    private String code;
    private String reason;
    private String remark;
    /**
     * Index of the chosen reason, -1 when none; it is sent to the reason page and replaced by the
     * position that page returns.
     */
    private int position = -1;
    private TextView orderIdText;
    private TextView reasonText;
    private TextView dateText;
    private TextView timeText;
    private EditText remarkEdit;
    private Button submitButton;
    /**
     * Holds the chosen redelivery moment for both pickers; created lazily by whichever picker
     * opens first, and read in submitAgain.
     */
    private Calendar calendar;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_order_again;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("订单再投");

        reasonText = (TextView) findViewById(R.id.tv_again_reason);
        dateText = (TextView) findViewById(R.id.tv_again_date);
        timeText = (TextView) findViewById(R.id.tv_again_time);
        submitButton = (Button) findViewById(R.id.bt_order_again);
        remarkEdit = (EditText) findViewById(R.id.et_order_again);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        // Finishing here also skips refreshReason, so nothing else is initialised for a missing
        // id.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        } else {
            orderIdText.setText(orderId);
        }
        // On first entry reason is still null, so this clears the reason text and resets position
        // to -1.
        refreshReason();
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.ll_again_reason).setOnClickListener(this);
        findViewById(R.id.ll_again_date).setOnClickListener(this);
        findViewById(R.id.ll_again_time).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The custom analytics event is recorded once per setListener call, which marks the
        // opening of this screen.
        StatService.trackCustomKVEvent(OrderAgainActivity.this,
                "multistage-POS-distribution-details-redelivery",
                properties);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_again_reason) {
            openReasonPage();
        } else if (v.getId() == R.id.bt_order_again) {
            submitAgain();
        } else if (v.getId() == R.id.ll_again_date) {
            selectDate();
        } else if (v.getId() == R.id.ll_again_time) {
            selectTime();
        }
    }

    public void openReasonPage() {
        Intent intent = new Intent(this, SelectReasonActivity.class);
        // Request code 0x2011 must match the check in onActivityResult, or the chosen reason is
        // never applied.
        intent.putExtra("type", 2);
        intent.putExtra("position", position);
        startActivityForResult(intent, 0x2011);
    }

    public void selectDate() {
        // Until a date is chosen, the picker opens on the current date.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the date fields change, so the hour and minute already in calendar are
                // kept; monthOfYear is zero-based, as in Calendar, so picking 5 March passes 2.
                calendar.set(year, monthOfYear, dayOfMonth);
                String date = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
                dateText.setText(date);
                // The first date pick chains straight into the time picker; later date changes
                // keep the time already shown.
                if (TextUtils.isEmpty(timeText.getText())) {
                    selectTime();
                }
            }
        }, year, month, day);
        dialog.setTitle("再投日期");
        dialog.show();
    }

    public void selectTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Seconds and milliseconds stay as they were when calendar was created, so they
                // also count in the past-time check.
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                String time = DateUtil.formatTime(calendar.getTimeInMillis(), "HH:mm");
                timeText.setText(time);
            }
        }, hour, minute, true);
        dialog.setTitle("再投时间");
        dialog.show();
    }

    private void submitAgain() {
        if (TextUtils.isEmpty(reasonText.getText())) {
            toast("请填写再投原因", 1);
            return;
        } else if (TextUtils.isEmpty(dateText.getText())) {
            toast("请设置再投日期", 1);
            return;
        } else if (TextUtils.isEmpty(timeText.getText())) {
            toast("请设置再投时间", 1);
            return;
        } else if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            toast("不能早于当前时间", 1);
            return;
        }
        remark = remarkEdit.getText().toString();
        // A blank or whitespace-only remark becomes the default text; any other remark is kept
        // untrimmed.
        if (TextUtils.isEmpty(remark.trim())) {
            remark = "无备注";
        }
        DialogUtil dialogUtil = new DialogUtil(this);
        // Only the positive button has a listener, and it records a confirm event and then
        // submits; null is passed for the other button.
        dialogUtil.showConfirmDialog("确定要再投吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatService.trackCustomKVEvent(OrderAgainActivity.this,
                                "multistage-POS-distribution-details-redelivery-confirm",
                                properties);
                        submitRedelivery();
                    }
                },
                null
        );
    }

    private void submitRedelivery() {
        // This is the orderProcessing PS_Orders bean used for the request, not the
        // startdistribution bean updated in onSuccessCallBack.
        PS_Orders orders = new PS_Orders();
        orders.setState("4");//订单状态
        orders.setOrderID(orderId);
        orders.setFlag("0");
        orders.setThType("0");//逆向类型
        // code comes from the reason page; submitAgain requires a non-empty reason text, and that
        // text is only set from the page's result.
        orders.setYYID(code);//再投标识
        orders.setRemark("再投：" + remark);//备注
        // Both timestamps hold the device time at submission.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = dateFormat.format(new Date());
        orders.setTimeState(date);//操作时间
        orders.setCreateTime(date);//创建时间
        orders.setOperatorID(CommonBase.getOperatorId());//操作人ID
        orders.setOperatorName(CommonBase.getOperatorName());//操作人姓名
        orders.setZDID(CommonBase.getStationId());//站点ID
        orders.setZDName(CommonBase.getZdName());//站点名称

        ArrayList<PS_Orders> ordersList = new ArrayList<PS_Orders>();
        ordersList.add(orders);
        // This activity is passed as the callback, so the outcome arrives in onSuccessCallBack or
        // onFailureCallBack.
        LargedeLiverySentRequestControl.resumeDelivery(ordersList, OrderAgainActivity.this, this);
    }

    private void refreshReason() {
        // A null or empty reason also resets position to -1, so the reason page is reopened with
        // no selection.
        if (TextUtils.isEmpty(reason)) {
            reason = "";
            position = -1;
        }
        reasonText.setText(reason);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestId) {
        super.onSuccessCallBack(t, requestId);
        // Finds the local order row by orderId and marks it with the same state "4" that was sent,
        // stamping the current time as the update time.
        com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders orders = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
        orders.setState("4");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = dateFormat.format(new Date());
        orders.setUpdateTime(date);
        OrdersDBHelper.getInstance().updateOrder(orders);
        toast("再投成功", 1);
        // Returns to the distribution person list, clearing the activities opened above it.
        BackDistributionPersonUtil.openActivityClearTop(this, DistributionPersonListActivity.class);
    }

    @Override
    public void onFailureCallBack(String requestId, String failureInfo) {
        // Failures are handled only by the base class; the entered values stay on screen.
        super.onFailureCallBack(requestId, failureInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reason page leaves the previous reason, code and position unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x2011) {
                reason = data.getStringExtra("reason");
                code = data.getStringExtra("code");
                position = data.getIntExtra("position", -1);
                refreshReason();
            }
        }
    }
}
