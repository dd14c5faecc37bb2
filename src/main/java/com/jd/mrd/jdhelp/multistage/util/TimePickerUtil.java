/*
 * Lets the user pick an expected delivery date and time in two chained dialogs, with dates limited
 * to today through three days ahead. The date dialog shows first; its callback stores the date in
 * a shared Calendar and opens the time dialog. The time dialog's callback adds the hour and
 * minute, passes the time in milliseconds to the listener and writes it into the given TextView.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jd.mrd.common.util.DateUtil;

import java.util.Calendar;

public class TimePickerUtil {
    /**
     * 预计送货时间
     */
    public static void showExpectedDeliveryPicker(final Context context, final OnTimeListener onTimeListener, final boolean isRangeTime, final TextView foundTv) {
        Calendar ca = Calendar.getInstance();
        final Calendar selectCa = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        int mHour = ca.get(Calendar.HOUR_OF_DAY);
        int mMinute = ca.get(Calendar.MINUTE);
        long currentTimeMillis = System.currentTimeMillis();
        // 时间选择
        final TimePickerDialog timePikerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                selectCa.set(Calendar.MINUTE, minute);
                selectCa.set(Calendar.HOUR_OF_DAY, hourOfDay);
                long time = selectCa.getTimeInMillis();
                if (onTimeListener != null) {
                    onTimeListener.onTimeSelected(isRangeTime, time);
                }
                // This runs after the listener call; foundTv, unlike the listener, is not
                // null-checked and must be non-null.
                foundTv.setText(DateUtil.format(Long.valueOf(time), "yyyy-MM-dd HH:mm"));
            }
        }, mHour, mMinute, true);
        // 日期选择
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selectCa.set(year, month, dayOfMonth);
                timePikerDialog.show();
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setTitle("预计送货日期");
        timePikerDialog.setTitle("预计送货时间");
        // 设置时间的最小值为当前时间,解决前天 几天前的时间可以选择的问题
        datePickerDialog.getDatePicker().setMinDate(currentTimeMillis);
        // The span is 3 × 86,400,000 = 259,200,000 ms, which fits in an int, so the picker offers
        // today and the next three days.
        datePickerDialog.getDatePicker().setMaxDate(currentTimeMillis + 3 * 24 * 60 * 60 * 1000);
        datePickerDialog.show();
    }

    /**
     * Receives the chosen time in epoch milliseconds, with the isRangeTime flag exactly as it was
     * passed to showExpectedDeliveryPicker.
     */
    public interface OnTimeListener {
        void onTimeSelected(boolean isRangeTime, long time);
    }
}
