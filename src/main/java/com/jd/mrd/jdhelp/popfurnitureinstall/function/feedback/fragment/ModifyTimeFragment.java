/*
 * Lets the user move an order's appointment to another date and time period. The order in the
 * "order" argument supplies the current date and period, which are also kept as the originals.
 * Each date, the initial one and every one picked later, triggers a fetch of the booked counts per
 * period, and the response refills three parallel lists of period labels, ids and display texts
 * for the period dialog. Submitting sends the new date, the chosen period id and label, and an
 * optional reason, and it is refused when the date and period match the original. Orders flagged
 * as exceptions block every click.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.PickOrderDetailInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.TimeSection;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 更改时间
 */
public class ModifyTimeFragment extends BaseFragment {

    private View rootView;

    private TextView dateTextView;

    private TextView timeTextView;

    private TextView lengthTextView;

    private EditText remarkEditText;

    private Button commitButton;

    private PickOrderDetailInfo orderDetail;

    private String billNo;

    /**
     * Kept in year-month-day form joined by "-": the initial value is split that way, and the
     * picker builds it that way.
     */
    private String reservationDate; // 预约日期

    /**
     * Starts as the order's reservation range value, which the fetch result matches against period
     * ids; after a pick from the dialog it holds the chosen period id.
     */
    private String reservationPeriod;   //预约时段

    /**
     * These seed the date picker; if the order has no date they stay 0.
     */
    private int selectedYear; // 已选预约日期 - 年

    private int selectedMonth; // 已选预约日期 - 月 (从0开始)

    private int selectedDay; // 已选预约日期 - 日

    /**
     * Position of the checked dialog item in the period lists, with -1 meaning none;
     * submitReschedule recomputes it from the label on screen.
     */
    private int selectedIndex = -1;

    private String originalDate;    //原始预约日期

    private String originalPeriod;  //原始预约时段

    /**
     * The three lists are parallel: the same index gives a period's label, its id and its dialog
     * text, and all three are cleared and refilled together on each fetch.
     */
    private ArrayList<String> periodLabels = new ArrayList<>();   //预约时间段

    private ArrayList<String> periodIds = new ArrayList<>();   //预约时间段id

    private ArrayList<String> periodDisplayTexts = new ArrayList<>();   //时间段及已预约单数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popfurnitureinstall_modify_time_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dateTextView = (TextView) rootView.findViewById(R.id.choose_data_tv);
        timeTextView = (TextView) rootView.findViewById(R.id.choose_time_tv);
        remarkEditText = (EditText) rootView.findViewById(R.id.remark_et);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);

        lengthTextView = (TextView) rootView.findViewById(R.id.length_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, nothing is loaded and no fetch is sent.
        if (getArguments() == null) {
            return;
        }
        orderDetail = (PickOrderDetailInfo) getArguments().getSerializable("order");
        billNo = orderDetail.getBillNo();
        reservationDate = orderDetail.getReservationTime(); // 预约日期
        originalDate = orderDetail.getReservationTime();
        if (!TextUtils.isEmpty(reservationDate)) {

            dateTextView.setText(reservationDate);

            // DatePickerDialog counts months from 0, so a month part of 3 becomes selectedMonth 2.
            String strings[] = reservationDate.split("-");
            try {
                selectedYear = Integer.valueOf(strings[0]);
                selectedMonth = (Integer.valueOf(strings[1]) - 1);
                selectedDay = Integer.valueOf(strings[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        reservationPeriod = orderDetail.getReservationRanage();
        originalPeriod = orderDetail.getReservationRanage();
        if (reservationPeriod != null) {
            timeTextView.setText(reservationPeriod);
        }


        dateTextView.setText(reservationDate);
        timeTextView.setText(reservationPeriod);

        // The first fetch uses the order's own date, so the period dialog has choices before any
        // date is picked.
        PopfurnitureInstallSendRequest.fetchOrderCountByTimeSection(reservationDate, mActivity, this);
    }

    @Override
    public void setListener() {
        dateTextView.setOnClickListener(this);
        timeTextView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthTextView.setText(String.valueOf(s.length()));
            }
        });
    }

    private void showDatePicker() {
        DatePickerDialog pickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;
                DecimalFormat df = new DecimalFormat("00"); // 格式化数字，至少占两位
                // DecimalFormat("00") pads to two digits, so month index 2 and day 5 give "-03-05"
                // after the year.
                reservationDate = selectedYear + "-" + df.format(((long) selectedMonth + 1)) + "-" + df.format((long) selectedDay);
                dateTextView.setText(reservationDate);
                // The chosen period is not reset here; submitReschedule matches the label on
                // screen against the lists from this new fetch.
                PopfurnitureInstallSendRequest.fetchOrderCountByTimeSection(reservationDate, mActivity, ModifyTimeFragment.this);

            }
        }, selectedYear, selectedMonth, selectedDay);

        // setMinDate and getDatePicker exist only from API 11, which is why the version is
        // checked.
        if (Utils.getSdkVersion() >= 11) {
            Time time = new Time();
            time.setToNow();
            long now = System.currentTimeMillis() - 1000L; // 不能选择今天之前的日期
            pickerDialog.getDatePicker().setMinDate(now);
        }

        pickerDialog.show();
    }

    private void showPeriodDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle(reservationDate + "预约情况")
                .setSingleChoiceItems(periodDisplayTexts.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timeTextView.setText(periodLabels.get(which));
                        reservationPeriod = periodIds.get(which);
                        dialog.dismiss();
                        selectedIndex = which;
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This check runs before the view id is looked at, so for an exception order no picker
        // opens and nothing is submitted.
        if ("1".equals(orderDetail.getIsException())) {    // 判断是否是异常单，1为异常单
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", (1));
            return;
        }
        if (v.getId() == R.id.choose_data_tv) { // 选择日期
            showDatePicker();
        } else if (v.getId() == R.id.choose_time_tv) {  // 预约时间
            showPeriodDialog();
        } else if (v.getId() == R.id.commit_btn) {  // 提交反馈
            submitReschedule();
        }
    }

    /**
     * 提交预约结果
     */
    private void submitReschedule() {
        Map<String, Object> params = new HashMap<>();
        // The period is found by the label on screen, not by selectedIndex. If the fetch has not
        // returned, or the text is a range that matches none of periodLabels, the index is -1 and
        // the user is asked to pick a period.
        selectedIndex = periodLabels.indexOf(timeTextView.getText().toString());
        if (selectedIndex > -1) {

            params.put("timePeriodId", periodIds.get(selectedIndex));
            params.put("timePeriod", periodLabels.get(selectedIndex));

            // The original date and period id are joined and compared with the new date and period
            // id. If they match, the request is not sent.
            if ((originalDate + originalPeriod).equals(reservationDate + periodIds.get(selectedIndex))) {
                toast("改约时间不能相同",(1));
                return;
            }

            params.put("serviceOrderNo", billNo);
            params.put("appointmentDate", reservationDate);

            String remark = remarkEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(remark)) {
                params.put("changeAppointReasonContent", remark);
            }
            // 调用接口
            PopfurnitureInstallSendRequest.reConfirmAppointment(params, mActivity, this);
        } else {
            toast("请选择时间段", (1));
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        if (url.endsWith("getOrderCountByTimeSectionJdInstall")) {
            BusinessTimeSection businessTimeSection = (BusinessTimeSection) response;
            ArrayList<TimeSection> timeSectionList = businessTimeSection.getTimeSections();
            //进来先设置默认选中的时间段
            for (TimeSection timeSection : timeSectionList) {
                // A period whose id equals reservationPeriod puts its label on screen, which is
                // what lets submitReschedule find the original period by label.
                if (timeSection.getAppointmentPeriodId().equals(reservationPeriod)) {
                    timeTextView.setText(timeSection.getAppointmentPeriod());
                }
            }
            // Cleared before refilling, so periods from an earlier date never mix with the new
            // ones.
            periodLabels.clear();
            periodIds.clear();
            periodDisplayTexts.clear();
            for (int i = 0; i < timeSectionList.size(); i++) {
                TimeSection timeSection = timeSectionList.get(i);
                periodLabels.add(timeSection.getAppointmentPeriod());
                periodIds.add(timeSection.getAppointmentPeriodId());
                // Each dialog line is the label, a tab, then the receipt count; a count of 3 reads
                // 已预约3单.
                periodDisplayTexts.add(timeSection.getAppointmentPeriod() + "\t已预约" + timeSection.getReceiptCount() + "单");
            }
            // Writes the date and the period on screen into a view of the host activity, so this
            // id must exist in that activity's layout.
            TextView appointTextView = (TextView) mActivity.findViewById(R.id.appointment_install_time_tv);
            appointTextView.setText(reservationDate + " " + timeTextView.getText().toString());
        } else if (url.endsWith("reConfirmAppointment")) {
            toast("改约成功！", (1));
            // Result code 102 is returned to the activity that started this one before it closes.
            mActivity.setResult(102);
            mActivity.finish();
        }
    }
}
