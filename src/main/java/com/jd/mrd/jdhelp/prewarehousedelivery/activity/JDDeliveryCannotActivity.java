/*
 * Screen where a driver records a 再投 or a 拒收 for one waybill. The caller's "type" extra picks the
 * mode: 4 for 再投, 5 for 拒收. initView configures the layout for that mode, fetches the matching
 * reason list and sets the handle status on a shared SoMainParam. The reason and time dialogs
 * write their choices into that same parameter object. The confirm button validates the object and
 * submits it through PreWarehouseRequest.handleOrder. Both network results come back to
 * onSuccessCallBack and onFailureCallBack, which tell them apart by method-name suffix.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.JDChangeTimeDto;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.OrderRelatedReason;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainParam;
import com.jd.mrd.jdhelp.prewarehousedelivery.request.PreWarehouseRequest;
import com.jd.mrd.jdhelp.prewarehousedelivery.ui.PreWarehouseChooseReasonDialog;
import com.jd.mrd.jdhelp.prewarehousedelivery.ui.PreWarehouseChooseTimeDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 再投/拒收
 */
public class JDDeliveryCannotActivity extends PreWarehouseBaseActivity {

    private TextView resendTimeTextView;// 再投时间
    private PreWarehouseChooseReasonDialog reasonDialog;
    private List<JDChangeTimeDto> changeTimes = new ArrayList<JDChangeTimeDto>();
    private Button confirmButton; // 确认按钮
    /**
     * Read as a byte extra and widened to int. Only 4 and 5 are handled, so with any other value
     * the layout stays unconfigured, no reasons load and confirm submits without validation.
     */
    private int type; // 其它页面传过来的类型
    private TextView reasonTextView;// 原因
    private LinearLayout resendTimeLayout;// 再投时间布局
    private TextView hintTextView;// 原因提示语
    private CheckBox switchCheckBox;// C机请求开关
    private TextView waybillCodeTextView;// 运单号
    private String waybillCode; // 运单号
    private View view;
    private LinearLayout layout;
    private List<OrderRelatedReason> resendReasons = new ArrayList<OrderRelatedReason>(); // 再投原因列表
    private List<OrderRelatedReason> rejectReasons = new ArrayList<OrderRelatedReason>(); // 拒收原因列表
    /**
     * Holds every value the submit sends: the waybill, handle status, reason id and name, expected
     * time and the 是否C机 flag. Each field is filled by a different step on this screen.
     */
    private SoMainParam mainParam = new SoMainParam(); // 公用参数
    private View view1;

    @Override
    protected int getLayoutId() {
        return R.layout.prewarehouse_activity_cannot;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置返回按钮
        setBackBtn();

        waybillCodeTextView = (TextView) findViewById(R.id.jddelivery_activity_cannot_waybillCode_tv);
        reasonTextView = (TextView) findViewById(R.id.jddelivery_activity_cannot_reason_tv);
        resendTimeLayout = (LinearLayout) findViewById(R.id.jddelivery_activity_cannot_resendTime_ll);
        view = findViewById(R.id.jddelivery_activity_cannot_line);
        resendTimeTextView = (TextView) findViewById(R.id.jddelivery_activity_cannot_resendTime_tv);
        hintTextView = (TextView) findViewById(R.id.jddelivery_activity_cannot_hint_tv);
        confirmButton = (Button) findViewById(R.id.jddelivery_activity_cannot_confirm_btn);
        switchCheckBox = (CheckBox) findViewById(R.id.jddelivery_activity_cannot_switch_cb);
        layout = (LinearLayout) findViewById(R.id.jddelivery_activity_cannot_custom_ll);
        view1 = findViewById(R.id.jddelivery_activity_cannot_line2);

        // 页面类型
        type = getIntent().getByteExtra("type",(byte)-1);

        // 运单号
        waybillCode = getIntent().getStringExtra("waybillCode");
        if (!TextUtils.isEmpty(waybillCode)) {
            mainParam.setWaybillCode(waybillCode);
            waybillCodeTextView.setText(waybillCode);
        }

        // Only the 再投 mode shows the time row and the custom row. The reasons are fetched with
        // code 1 here and with code 0 for 拒收.
        if (type == 4) { // 再投
            setTitleText(R.string.jddelivery_resend_finish_page_title);
            resendTimeLayout.setVisibility(View.VISIBLE);
            hintTextView.setText(R.string.jddelivery_resend_reason);
            confirmButton.setText(R.string.jddelivery_confirm_resend);
            view.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);

            // 请求原因
            PreWarehouseRequest.getRelatedReasons(this, (byte)1,this);
            // The handle status sent with the submit is 100 for 再投 and 90 for 拒收.
            mainParam.setHandleStatus((byte)100);
        } else if (type == 5) { // 拒收
            setTitleText(R.string.jddelivery_reject_finish_page_title);
            resendTimeLayout.setVisibility(View.GONE);
            hintTextView.setText(R.string.jddelivery_reject_reason);
            confirmButton.setText(R.string.jddelivery_confirm_reject);
            view.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);

            // 请求原因
            PreWarehouseRequest.getRelatedReasons(this, (byte)0,this);
            mainParam.setHandleStatus((byte)90);
        }
    }

    @Override
    public void setListener() {
        reasonTextView.setOnClickListener(this);
        resendTimeTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reasonDialog = new PreWarehouseChooseReasonDialog(this);
    }

    /**
     * 再投时间
     */
    private void loadChangeTimes() {
        changeTimes.clear();
        Calendar c = Calendar.getInstance();
        // Setting only the year, month and day leaves the time of day unchanged, so both hour and
        // firstDay reflect the current time.
        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        Long firstDay = c.getTimeInMillis();
        Long oneDay = 24 * 60 * 60 * 1000L;
        // From 22:00 onward the list starts the next day. For example, at 22:30 on day D the seven
        // entries run from D+1 to D+7, while at 21:59 they run from D to D+6.
        if(hour>=22){
            firstDay = firstDay+oneDay;
        }
        JDChangeTimeDto changeTime = null;

        for (int i = 0; i < 7; i++) {
            Date d = new Date(firstDay);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            changeTime = new JDChangeTimeDto(df.format(d), false);
            changeTimes.add(changeTime);
            firstDay += oneDay;
        }
        // The first of the seven days is preselected. The list is rebuilt and reset every time the
        // time row is tapped.
        changeTimes.get(0).setCheck(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == reasonTextView) { // 选择原因
            reasonDialog.show();
            // The title and reason list are set after show(), and which list is used follows the
            // type. An empty list results if the reason request has not finished yet or returned
            // nothing.
            if(type == 4){
                reasonDialog.setTitleText(getResources().getString(R.string.jddelivery_resend_reason));
                reasonDialog.setReasons(resendReasons);
            } else if(type == 5){
                reasonDialog.setTitleText(getResources().getString(R.string.jddelivery_reject_reason));
                reasonDialog.setReasons(rejectReasons);
            }
            reasonDialog.setListener(new PreWarehouseChooseReasonDialog.OnReturnReasonListener() {
                @Override
                public void onReasonSelected(OrderRelatedReason reason) {
                    if(reason!=null) {
                        if (type == 4) {
                            // The reason id is sent as a string. Only the field pair for the
                            // current mode is filled, and a null selection leaves the earlier
                            // choice in place.
                            mainParam.setReDeliveryId(String.valueOf(reason.getReasonId()));
                            mainParam.setReDeliveryName(reason.getReasonStr());
                        } else if (type == 5) {
                            mainParam.setRefuseReasonId(String.valueOf(reason.getReasonId()));
                            mainParam.setRefuseReasonName(reason.getReasonStr());
                        }
                        reasonTextView.setText(reason.getReasonStr());
                    }
                }
            });
        } else if (v == resendTimeTextView) { // 再投时间
            loadChangeTimes();
            final PreWarehouseChooseTimeDialog timeDialog = new PreWarehouseChooseTimeDialog(this);
            timeDialog.show();
            timeDialog.setDates(changeTimes);
            // The dialog receives today's day of the month as a string, for example "7", next to
            // the seven date entries.
            timeDialog.updateTimes(String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
            timeDialog.setListener(new PreWarehouseChooseTimeDialog.OnReturnListener() {
                @Override
                public void onTimeSelected(String currentDateText, String currentTimeText) {
                    timeDialog.dismiss();
                    resendTimeTextView.setText(currentDateText + " " + currentTimeText);
                    // The stored period is the date text and the time text joined by one space,
                    // which is the same string shown on screen.
                    mainParam.setExpectedReDeliveryTimePeriod(currentDateText + " " + currentTimeText);
                }
            });

        } else if (v == confirmButton) { // 确认再投/拒收
            // Checks run in this order: reason first, then, for 再投 only, the time. Each failed
            // check shows a toast and stops the submit.
            if (type == 4 && TextUtils.isEmpty(mainParam.getReDeliveryName())) { // 再投
                toast("请选择再投原因", Toast.LENGTH_SHORT);
                return;
            } else if (type == 5 && TextUtils.isEmpty(mainParam.getRefuseReasonName())) // 拒收
            {
                toast("请选择拒收原因", Toast.LENGTH_SHORT);
                return;
            }
            if (type == 4 && TextUtils.isEmpty(mainParam.getExpectedReDeliveryTimePeriod()) ) { // 再投
                toast("请选择再投时间", Toast.LENGTH_SHORT);
                return;
            }

            // The C-request flag is sent as 1 when the box is checked and 2 otherwise. It is never
            // left unset on submit.
            if (switchCheckBox.isChecked()) { // 需要C机请求
                mainParam.setIsCRequest((byte)1);
            } else {
                mainParam.setIsCRequest((byte)2);
            }
            PreWarehouseRequest.handleOrder(this, mainParam, this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T returnObj, String method) {
        super.onSuccessCallBack(returnObj, method);
        // Results are routed by the suffix of the method name, so a new request whose name ends
        // the same way would land in the same branch.
        if (method.endsWith("handleOrder")) { // 再投/拒收
            if (type == 4) { // 手动再投
                toast("再投成功", Toast.LENGTH_SHORT);
            } else if (type == 5) { // 手动拒收
                toast("拒收成功", Toast.LENGTH_SHORT);
            }
            // RESULT_OK lets the page that started this screen know it should reload.
            setResult(RESULT_OK);
            finish();
        } else if (method.endsWith("getOrderRelatedReason")) { // 再投拒收原因
            JDBusinessCodeBean<List<OrderRelatedReason>> returnData = (JDBusinessCodeBean<List<OrderRelatedReason>>) returnObj;
            List<OrderRelatedReason> data = returnData.getData();
            // Both lists are cleared, but only the current mode's list is refilled. A null or
            // empty reply leaves both lists empty.
            resendReasons.clear();
            rejectReasons.clear();
            if (!(data == null || data.isEmpty())) { // 不为空
                if(type == 4){ // 再投原因
                    resendReasons.addAll(data);
                } else if(type == 5){ // 拒收原因
                    rejectReasons.addAll(data);
                }
            }
        }
    }

    @Override
    public void onFailureCallBack(String reason, String method) {
        super.onFailureCallBack(reason, method);
        // Any failure, of the reason request as well as of the submit, ends the page with
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
