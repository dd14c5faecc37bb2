/*
 * Lets the user schedule a redelivery of one waybill in a delivery job by choosing a reason and a
 * date and time, then sends the retry request. The job and waybill codes come from the launching
 * Intent. The reason list is loaded through the shared HttpCallBack, which fills dictList and the
 * spinner's name list. A spinner choice is mapped back to a DictDto, the picker callback stores
 * the chosen time in the selected* fields, and confirmRedelivery checks both before its dialog
 * calls submitRedelivery. The one callback object tells the two responses apart by method-name
 * suffix, and after a successful retry it sets RESULT_OK and finishes.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDetail;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryRetryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ScreenUtils;
import com.jd.mrd.jdhelp.deliveryfleet.view.wheelPicker.DateTimePicker;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CDispatchTaskOrderRedeliveryActivity extends BaseActivity {

    // 配送单号
    private String deliveryJobCode;
    // 运单号
    private String transbillCode;

    // 根布局
    private View rootView;
    private Spinner deliverySpinner;
    private Button submitButton;
    private TextView redeliveryTimeText;
    /**
     * Spinner labels, rebuilt from dictList in the same order each time the reasons load.
     */
    private List<String> reasonNames = new ArrayList<>();
    private ArrayAdapter<String> spinnerAdapter;

    // Http回调
    private HttpCallBack callBack;

    // 选择的再投原因
    private DictDto selectedDict;

    // 选择的日期数据
    private int selectedYear;
    /**
     * Month is kept 1-based, as the picker reports it. All five stay 0 until a time is picked, and
     * confirmRedelivery treats a zero year, month or day as no time chosen.
     */
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;

    // 再投原因数据集合
    private List<DictDto> dictList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_c_dispatch_task_order_redelivery, null);
        setContentView(rootView);

        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("运单再投");

        deliverySpinner = (Spinner) findViewById(R.id.spinner_delivery_redelivery);
        redeliveryTimeText = (TextView) findViewById(R.id.tv_redelivery_time);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        DeliveryJobDto deliveryJob = (DeliveryJobDto) intent.getSerializableExtra("DeliveryJob");
        if (deliveryJob != null) {
            this.deliveryJobCode = deliveryJob.deliveryJobCode;
        }
        DeliveryJobDetail transbillDetail = (DeliveryJobDetail) intent.getSerializableExtra("DeliveryTransbillDetail");
        if (transbillDetail != null) {
            this.transbillCode = transbillDetail.transbillCode;
        }

        // Created before loadDictList, which passes it to the request; the retry request later
        // uses the same object.
        this.callBack = new HttpCallBack();

        // 加载数据
        this.loadDictList();
    }


    @Override
    public void setListener() {
        deliverySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The DictDto is found by display name, and the loop stops at the first match, so
                // reasons with duplicate names always resolve to the earliest one.
                String name = reasonNames.get(position);
                for (DictDto dict : dictList) {
                    if (TextUtils.equals(name, dict.getDictName())) {
                        selectedDict = dict;
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRedelivery();
            }
        });
        // Only the time text is routed to the activity's onClick; the submit button has its own
        // listener.
        redeliveryTimeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.btn_submit) {
            this.confirmRedelivery();
        } else if (v.getId() == R.id.tv_redelivery_time) {
            // The picker starts at tomorrow. On the last day of a month, add rolls over into the
            // next month, or the next year, so the earliest pickable day is always the next
            // calendar day. MONTH is 0-based and gets +1 for the picker; hour and minute start at
            // 0.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            this.showDateTimePicker(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        }
    }

    /**
     * 加载再投原因数据
     */
    private void loadDictList() {
        CDeliveryRequestControl.loadDict1072(this, this.callBack);
    }

    /**
     * 执行再投
     */
    private void submitRedelivery() {
        DeliveryRetryDto retryDto = new DeliveryRetryDto();
        retryDto.transbillCode = this.transbillCode;
        retryDto.deliveryJobCode = this.deliveryJobCode;
        retryDto.carrierType = CommonBase.getCarrierType();

        // An empty dict code leaves retryReasonCode unset; a non-numeric one makes Integer.valueOf
        // throw NumberFormatException. The reason name is always sent.
        if (!TextUtils.isEmpty(selectedDict.getDictCode())) {
            retryDto.retryReasonCode = Integer.valueOf(selectedDict.getDictCode());
        }
        retryDto.retryReasonName = selectedDict.getDictName();
        retryDto.operateTime = new Date(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        // 选择的月份从1开始,Calendar的月份从0开始
        calendar.set(selectedYear, selectedMonth - 1, selectedDay, selectedHour, selectedMinute, 0);
        // Calendar.getInstance carries the current milliseconds, so they are zeroed. For example,
        // month 3, day 15, hour 9, minute 5 gives the 15th of March at 09:05:00.000 local time.
        calendar.set(Calendar.MILLISECOND, 0);
        retryDto.retryDeliveryTime = calendar.getTime();

        CDeliveryRequestControl.doDeliveryRetry(this, retryDto, this.callBack);
    }

    /**
     * 显示日期选择对话框
     */
    public void showDateTimePicker(int year, int month, int day, int hour, int minute) {

        DateTimePicker picker = new DateTimePicker(this, 3);

        // Selectable dates run from the given day, tomorrow when opened from onClick, to a fixed
        // end date; the earliest time uses the passed minute, 0 here.
        picker.setDateRangeStart(year, month, day);
        picker.setDateRangeEnd(2045, 12, 31);
        picker.setTimeRangeStart(0, minute);
        picker.setTimeRangeEnd(23, 59);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setTitleText(R.string.string_delivery_select_time);
        picker.setTitleTextSize(16);
        int windHeight = ScreenUtils.heightPixels(this);
        // The picker takes a third of the screen height plus 30 px; for example, a 1920 px screen
        // gives 1920 / 3 + 30 = 670. Heights of 100 or less fall back to 620.
        if (windHeight > 100) {
            picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, windHeight / 3 + 30);
        } else {
            picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 620);
        }
        picker.setTextSize(14);
        picker.setTextColor(Color.parseColor("#232323"));
        picker.setSubmitTextSize(16);
        picker.setSubmitTextColor(Color.parseColor("#FF983B"));
        picker.setCancelTextSize(16);
        picker.setCancelTextColor(Color.parseColor("#ACACAC"));


        picker.setMode(1);


        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // The picker reports strings; they are parsed for the request, while the label
                // below shows the raw strings.
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                selectedHour = Integer.parseInt(hour);
                selectedMinute = Integer.parseInt(minute);

                redeliveryTimeText.setText(year + "年" + month + "月" + day + "日 " + hour + "时" + minute + "分");

            }
        });
        picker.show();
    }

    /**
     * 再投确认
     */
    private void confirmRedelivery() {
        // Only the date parts are checked, so hour 0 and minute 0, midnight, count as valid.
        if (selectedYear == 0 || selectedMonth == 0 || selectedDay == 0) {
            toast("请选择时间", Toast.LENGTH_SHORT);
            return;
        }
        // selectedDict stays null until a spinner choice has matched a loaded reason, for example
        // when the reasons failed to load.
        if (selectedDict == null) {
            toast("请选择再投原因", Toast.LENGTH_SHORT);
            return;
        }
        CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).
                setMessage("是否确认本运单再投？");

        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is only sent here; its outcome arrives in HttpCallBack,
                        // after the dialog has already closed.
                        submitRedelivery();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    private class HttpCallBack implements IHttpCallBack {

        @Override
        public <T> void onSuccessCallBack(T result, String method) {
            // A null or empty method name is ignored; otherwise the suffix picks which request
            // answered.
            if (!TextUtils.isEmpty(method)) {
                // 获取再投原因数据
                if (method.endsWith("getDictList")) {
                    GetDictDto dict = (GetDictDto) result;
                    // getData() must return a non-null list; an empty one leaves the previous
                    // reasons and spinner untouched.
                    if (dict != null && !dict.getData().isEmpty()) {
                        dictList.clear();
                        dictList.addAll(dict.getData());

                        reasonNames.clear();
                        for (DictDto d : dictList) {
                            reasonNames.add(d.getDictName());
                        }

                        // A new adapter is built over reasonNames on each load.
                        spinnerAdapter = new ArrayAdapter<String>(CDispatchTaskOrderRedeliveryActivity.this,
                                android.R.layout.simple_spinner_item, reasonNames);
                        deliverySpinner.setAdapter(spinnerAdapter);
                    }
                } else if (method.endsWith("doDeliveryRetry")) {
                    toast("再投成功！", Toast.LENGTH_SHORT);

                    // Reports RESULT_OK to the launching screen before closing.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

        @Override
        public void onFailureCallBack(String message, String method) {
            // Failures of either request only show the message, and the screen stays open for
            // another try.
            toast(message, Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(NetworkError error, String message, String method) {
            toast(message, Toast.LENGTH_SHORT);
        }

        @Override
        public void onStartCallBack(String method) {

        }

        @Override
        public void onCancelCallBack(String method) {

        }
    }

}
