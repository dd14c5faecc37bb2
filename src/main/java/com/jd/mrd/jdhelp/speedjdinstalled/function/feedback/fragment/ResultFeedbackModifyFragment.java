/*
 * Reschedule form for a service order. initData reads OrderInfo, shows the current date and time
 * slot, and requests the list of time slots for that date. The reply fills three matching lists
 * that the time dialog and submit use. Choosing a new date fetches the slot list again.
 * submitChange checks, in order, the slot, that the time actually changed, the reason and the
 * memo, then sends the request. A reply ending with "commitChangeReserveTime" sets result 102 and
 * finishes the host. serviceDate and serviceTime track the current choice, while the original*
 * fields keep the order's values for comparison.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.TimeSection;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.jdhelp.speedjdinstalled.util.Utils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价反馈 --- 改约
 */
public class ResultFeedbackModifyFragment extends BaseFragment {

    private View rootView;
    private TextView serviceDateText;
    private TextView timeText;
    private TextView reasonText;
    private EditText reasonEdit;
    private Button submitButton;
    private Button sureDateButton;
    /**
     * Matched by index with otherReasonCodes, as in the reason dialog below.
     */
    private String[] otherReasons;
    private String[] otherReasonCodes;

    private String imOrderId;

    private int selectedOtherReasonIndex = -1;
    /**
     * Empty until a reason is picked, and submitChange checks for emptiness rather than null.
     */
    private String changeReasonId = "";
    /**
     * The chosen date as "year-MM-dd" once picked; it starts as the order's own date string.
     */
    private String serviceDate;
    private String serviceTime;
    private OrderInfo orderInfo;
    /**
     * Left untouched after initData so submitChange can reject a choice that equals the booked
     * date and time.
     */
    private String originalServiceDate;
    private String originalServiceTime;

    // 选择的日期
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;

    // 时间段
    private ArrayList<String> timeLabels = new ArrayList<String>();
    private ArrayList<String> timePeriodIds = new ArrayList<String>();
    private ArrayList<String> timeSectionLabels = new ArrayList<String>();
    /**
     * Recomputed in submitChange from the shown text, so this value only seeds which item the
     * dialog checks.
     */
    private int selectedTimeIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.speedjdinstalled_result_modify_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        serviceDateText = (TextView) rootView.findViewById(R.id.choose_data_text);
        timeText = (TextView) rootView.findViewById(R.id.choose_time_text);
        reasonText = (TextView) rootView.findViewById(R.id.reson_text);
        reasonEdit = (EditText) rootView.findViewById(R.id.reson_edit);
        sureDateButton = (Button) rootView.findViewById(R.id.sure_data_btn);
        submitButton = (Button) rootView.findViewById(R.id.submit_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, no data is loaded and no time-slot request is sent.
        if (this.getArguments() == null) {
            return;
        }

        otherReasons = this.getResources().getStringArray(R.array.speedjdinstalled_other_reson);
        otherReasonCodes = this.getResources().getStringArray(R.array.speedjdinstalled_other_reson_code);
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("save");
        } else {
            orderInfo = getArguments().getParcelable("order");
        }
        imOrderId = orderInfo.getImOrderId();

        // 改约预装日期
        serviceDate = orderInfo.getServiceDate();
        originalServiceDate = orderInfo.getServiceDate();
        if (!TextUtils.isEmpty(serviceDate)) {
            serviceDateText.setText(serviceDate);
            // Expects a three-part "year-month-day" string; a non-numeric part is caught and
            // logged, and the picked fields keep their earlier values.
            String[] dates = serviceDate.split("-");
            try {
                pickedYear = Integer.valueOf(dates[0]);
                // Converts the text's 1-based month to the zero-based month the picker expects.
                pickedMonth = Integer.valueOf(dates[1]) - 1;
                pickedDay = Integer.valueOf(dates[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 改约预装时间
        serviceTime = orderInfo.getServiceTime();
        originalServiceTime = orderInfo.getServiceTime();
        if (serviceTime != null) {
            timeText.setText(serviceTime);
        }

        // 获取改约日期的所有预装时间
        SpeedJDInstalledSendRequestControl.getTimeSectionOrderCount(serviceDate, true, mActivity, this);
    }

    @Override
    public void setListener() {
        serviceDateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        reasonText.setOnClickListener(this);
        sureDateButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.choose_data_text) {
            // 选择改约日期
            showDatePicker();
        } else if (v.getId() == R.id.choose_time_text) {
            // 选择改约时间
            showTimePicker();
        } else if (v.getId() == R.id.reson_text) {
            // 选择改约原因类型
            showReasonPicker();
        } else if (v.getId() == R.id.submit_btn) {
            // 工程师点击提交事件统计
            StatService.trackCustomKVEvent(mActivity,"install_appintment_feedback_change_service",null);
            submitChange();
        }
    }

    /**
     * 提交改约
     */
    private void submitChange() {
        HashMap<String, String> param = new HashMap<String, String>();
        // The slot is resolved by matching the displayed text against timeLabels, so the order's
        // original time counts as chosen if it appears in the fetched list. Text missing from the
        // list, for example before the list loads, gives -1 and the "please choose a time slot"
        // toast.
        selectedTimeIndex = timeLabels.indexOf(timeText.getText().toString());
        if (selectedTimeIndex > -1) {
            param.put("timePeriodId", timePeriodIds.get(selectedTimeIndex));
            param.put("timePeriod", timeLabels.get(selectedTimeIndex));
            // The comparison joins date and slot label: the same date with the same label is
            // rejected, while changing either one passes.
            if ((originalServiceDate+originalServiceTime).equals(serviceDate+timeLabels.get(selectedTimeIndex))) {
                // 判断改约的时间和之前的约定时间相同
                toast("改约时间不能相同", Toast.LENGTH_LONG);
                return;
            }
        } else {
            toast("请选择时间段", Toast.LENGTH_LONG);
            return;
        }
        // Checks run in a fixed order (slot, unchanged time, reason, memo); the first failure
        // shows a toast and returns before any request is made.
        param.put("imOrderId", imOrderId);
        param.put("appointmentDate", serviceDate);
        if (!TextUtils.isEmpty(changeReasonId)) {
            param.put("changeAppointReasonId", changeReasonId);
            param.put("changeAppointReasonContent", reasonText.getText().toString());
        } else {
            toast("请选择另约原因", Toast.LENGTH_LONG);
            return;
        }

        String memo = reasonEdit.getText().toString();
        // Unlike the cancel form, an explanation memo is required here.
        if (!TextUtils.isEmpty(memo)) {
            param.put("changeAppointReasonContentMemo", memo);
        } else {
            toast("请填写原因说明", Toast.LENGTH_LONG);
            return;
        }
        // 提交改约时间
        SpeedJDInstalledSendRequestControl.commitChangeReserveTime(param, mActivity, this);
    }

    /**
     * 选择日期
     */
    @SuppressLint("NewApi")
    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                pickedYear = year;
                pickedMonth = month;
                pickedDay = day;

                DecimalFormat df = new DecimalFormat("00");
                // "00" pads to two digits: pickedMonth 2 and pickedDay 5 give "<year>-03-05".
                serviceDate = pickedYear + "-" + df.format(pickedMonth + 1) + "-" + df.format(pickedDay);
                serviceDateText.setText(serviceDate);

                // 改约日期改变后，重新获取此日期的预装时间列表
                SpeedJDInstalledSendRequestControl.getTimeSectionOrderCount(serviceDate, true, mActivity, ResultFeedbackModifyFragment.this);
            }
        }, pickedYear, pickedMonth, pickedDay);

        // The minimum is the current time minus one second, which keeps today selectable and
        // blocks earlier days.
        if (Utils.getSdkVersion() > 11) {
            Time bjtToday = new Time();
            bjtToday.setToNow();
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }

        dialog.show();
    }

    /**
     * 选择时间段
     */
    private void showTimePicker() {
        // The dialog lists the texts with booking counts, but the chosen slot's plain label from
        // timeLabels at the same index is what goes into timeText.
        new AlertDialog.Builder(mActivity).setTitle(serviceDate + "预约情况")
                .setSingleChoiceItems(timeSectionLabels.toArray(new String[0]), selectedTimeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timeText.setText(timeLabels.get(which));
                        dialog.dismiss();
                        selectedTimeIndex = which;
                    }
                }).show();
    }

    /**
     * 选择改约原因
     */
    private void showReasonPicker() {
        new AlertDialog.Builder(mActivity).setTitle("另约原因：")
                .setSingleChoiceItems(otherReasons, selectedOtherReasonIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reasonText.setText(otherReasons[which]);
                        selectedOtherReasonIndex = which;
                        dialog.dismiss();
                        // Looks up the code by the index just stored, which is the same index as
                        // the label shown.
                        changeReasonId = otherReasonCodes[selectedOtherReasonIndex];
                    }
                }).show();
    }

    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        if (url.endsWith("commitChangeReserveTime")) {
            toast("改约成功", Toast.LENGTH_LONG);
            mActivity.setResult(102);
            mActivity.finish();
        } else if (url.endsWith("timeSection")) {
            ArrayList<TimeSection> sections = ((BusinessTimeSection) t).getTimeSections();
            timeLabels.clear();
            timePeriodIds.clear();
            timeSectionLabels.clear();
            for (TimeSection trimeSection : sections) {
                timeLabels.add(trimeSection.getAppointmentPeriod());
                timePeriodIds.add(trimeSection.getAppointmentPeriodId());
                // The display text is the period, a tab, then the number of orders already booked
                // in that slot.
                timeSectionLabels.add(trimeSection.getAppointmentPeriod() + "\t已预约" + (trimeSection.getReceiptCount()) + "单");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "save", the key initData checks before falling back to the arguments.
        outState.putParcelable("save", orderInfo);
    }
}
