/*
 * Reuses the cancellation screen to reschedule a service: the user picks a new date, a time slot
 * and a reason, then confirms to submit. isCancleMode is overridden to bind the change views and
 * return false, so the base shows the change layout instead of the reason list. The time slot and
 * reason come back from SelectReasonActivity through onActivityResult, and the date comes from a
 * DatePickerDialog. showConfirmDialog checks all three before submitChange sends them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.dialog.MRDDialog;
import com.jd.mrd.jdhelp.base.dialog.MRDDialogFactory;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.SelectReasonBean;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ImServiceChangeItemParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ServiceChangeActivity extends ServiceCommonCancleActivity {
    private View changeDateLayout;
    private View changeTimeLayout;
    private View changeReasonLayout;

    private TextView changeDateTv;
    private TextView changeTimeTv;
    private TextView changeReasonTv;

    private TextView confirmTv;

    /**
     * Chosen change reason; null until a result with request code 5 arrives.
     */
    private SelectReasonBean reason;
    /**
     * Chosen time slot; its code selects the cutoff hour in isChangeTimeInvalid.
     */
    private SelectReasonBean timeReason;
    /**
     * Last picked list positions, sent back as the position extra when the picker reopens. They
     * are 0 before any pick and -1 when a result carried no position.
     */
    private int reasonPosition;
    private int timePosition;


    /**
     * Holds the chosen date. It is created lazily at the current moment, so its hour and minute
     * stay those of creation, and isChangeTimeInvalid changes the hour only on a copy.
     */
    private Calendar calendar;

    private MRDDialog dialog2;

    @Override
    protected boolean isCancleMode() {
        setBarTitel("改约");
        changeDateLayout = findViewById(R.id.change_date_layout);
        changeTimeLayout = findViewById(R.id.change_time_layout);
        changeReasonLayout = findViewById(R.id.change_reason_layout);

        changeDateTv = (TextView) findViewById(R.id.change_date_tv);
        changeTimeTv = (TextView) findViewById(R.id.change_time_tv);
        changeReasonTv = (TextView) findViewById(R.id.change_reason_tv);
        // Same view id that the base binds as its confirm button; here it is routed to
        // showConfirmDialog instead.
        confirmTv = (TextView) findViewById(R.id.tv_confirm);
        dialog2 = MRDDialogFactory.getInstance().createDialog(this, "确定要提交吗?", "确认", "取消");
        dialog2.setCancelable(true);
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void setListener() {
        findViewById(R.id.lv_bar_titel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeDateLayout.setOnClickListener(this);
        changeTimeLayout.setOnClickListener(this);
        changeReasonLayout.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (changeDateLayout == v) {
            openDatePicker();
        } else if (changeTimeLayout == v) {
            openTimeSelect();
        } else if (changeReasonLayout == v) {
            openReasonSelect();
        } else if (confirmTv == v) {
            showConfirmDialog();
        }
    }

    /**
     * Request code 6 equals the picker type, and onActivityResult matches it to store the time
     * slot.
     */
    private void openTimeSelect(){
        Intent intent = new Intent(this, SelectReasonActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("position", timePosition);
        startActivityForResult(intent, 6);
    }

    /**
     * Request code 5 equals the picker type, and onActivityResult matches it to store the reason.
     */
    private void openReasonSelect() {
        Intent intent = new Intent(this, SelectReasonActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("position", reasonPosition);
        startActivityForResult(intent, 5);
    }

    private void openDatePicker() {
        // Reuses the earlier choice so the dialog reopens on it; the first time it opens on today.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // Only year, month and day change. Calendar and DatePicker both count months from
                // 0, so selectedMonth passes through as is.
                calendar.set(selectedYear, selectedMonth, selectedDay);
                // This formatted text is the exact string later sent as changedReservationDate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(calendar.getTime());
                changeDateTv.setTextColor(getResources().getColor(R.color.color_2E2D2D));
                changeDateTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                changeDateTv.setText(date);
            }
        }, year, month, day);
        dialog.show();
    }

    public void showConfirmDialog()  {
        // A label still showing the placeholder text means nothing was picked. Checks run date,
        // then time, then reason, and the first missing one stops with its own message. Passing
        // the time check also means timeReason was set, which isChangeTimeInvalid relies on.
        if("请选择".equals(changeDateTv.getText().toString())){
            toast("请选择改约日期！", Toast.LENGTH_LONG);
            return;
        }
        if("请选择".equals(changeTimeTv.getText().toString())){
            toast("请选择改约时间！", Toast.LENGTH_LONG);
            return;
        }
        if("请选择".equals(changeReasonTv.getText().toString())){
            toast("请选择改约原因！", Toast.LENGTH_LONG);
            return;
        }
        if(isChangeTimeInvalid()){
            toast("改约时间不能早于当前时间", Toast.LENGTH_LONG);
            return;
        }
        //弹出是否提交对话框
        dialog2.show();
        // Listeners are reassigned on each confirm, so the submit handler reads the selections
        // current at the moment it is pressed.
        dialog2.setPosButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //提交数据
                ImServiceChangeItemParam param =  new ImServiceChangeItemParam();
                // The time slot and the reason each send both a code and display text; the date is
                // read back from its label.
                param.changedReservationPeriodId =timeReason.getReasonCode();
                param.changedReservationPeriodName =timeReason.getReasonContent();
                param.changedReasonId=reason.getReasonCode();
                param.changedReasonName=reason.getReasonContent();
                param.changedReservationDate=changeDateTv.getText().toString();
                submitChange(param);
            }
        });
        // Cancelling only closes the dialog and keeps all selections.
        dialog2.setNegButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
    }

    /**
     * Moves a copy of the chosen date to the slot's hour and reports it as invalid when that falls
     * before the current time. With today chosen at 16:30, code "0" gives 14:30 and is invalid,
     * code "1" gives 18:30 and passes. Other codes count as the end of the chosen day.
     */
    public boolean isChangeTimeInvalid() {
        // Fallback when no date was picked, so the check then uses today.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Works on a copy so the stored date keeps its own hour for later checks and for reopening
        // the picker.
        Calendar clone = (Calendar) calendar.clone();
        if("0".equals(timeReason.getReasonCode())){
            clone.set(Calendar.HOUR_OF_DAY, 14);
        }else if("1".equals(timeReason.getReasonCode())){
            clone.set(Calendar.HOUR_OF_DAY, 18);
        }else if("3".equals(timeReason.getReasonCode())){
            clone.set(Calendar.HOUR_OF_DAY, 21);
        }else{
            clone.set(Calendar.HOUR_OF_DAY, 23);
            clone.set(Calendar.MINUTE, 59);
        }
        return clone.getTimeInMillis() < System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier choice and its label unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5:
                reason = new SelectReasonBean();
                // The "code" and "reason" extras fill the bean, and the same reason text replaces
                // the placeholder in bold dark text.
                reason.setReasonCode(data.getStringExtra("code"));
                reason.setReasonContent(data.getStringExtra("reason"));
                reasonPosition = data.getIntExtra("position", -1);
                changeReasonTv.setTextColor(getResources().getColor(R.color.color_2E2D2D));
                changeReasonTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                changeReasonTv.setText(data.getStringExtra("reason"));
                break;
            case 6:
                timeReason = new SelectReasonBean();
                timeReason.setReasonCode(data.getStringExtra("code"));
                timeReason.setReasonContent(data.getStringExtra("reason"));
                // -1 when the picker returned no position.
                timePosition = data.getIntExtra("position", -1);
                changeTimeTv.setTextColor(getResources().getColor(R.color.color_2E2D2D));
                changeTimeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                changeTimeTv.setText(data.getStringExtra("reason"));
                break;
        }
    }
}
