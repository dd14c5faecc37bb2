/*
 * Opens the platform date picker, followed by a time picker in date-time mode, then writes the
 * chosen value back into a TextView. One Calendar is shared by the parse step and both listeners.
 * So the picked date is already set when the time dialog opens, and that dialog starts from the
 * parsed or current hour and minute. The three public methods other than show simply call it.
 */
package com.jd.mrd.jdhelp.railwayexpress.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期（时间）选择框：结果写入文本框。
 * 模式 1 只选日期，写 "yyyy-MM-dd"；模式 0 先选日期再选时间，写 "yyyy-MM-dd HH:mm"。
 * 文本框里已有可解析的值时以它为初始值，否则以当前时间为初始值。
 */
public class DateTimePickerDialog {

    public static final int MODE_DATE_TIME = 0;

    public static final int MODE_DATE = 1;

    private final Activity activity;

    public DateTimePickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final TextView textView, final int mode) {
        // Any mode other than MODE_DATE, not only MODE_DATE_TIME, takes the date-then-time path.
        final boolean dateOnly = mode == MODE_DATE;
        final String pattern = dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        final Calendar calendar = Calendar.getInstance();
        String current = textView.getText() == null ? "" : textView.getText().toString().trim();
        if (!TextUtils.isEmpty(current)) {
            try {
                // DateFormat.parse may stop before the end of the text. In date mode a stored
                // "yyyy-MM-dd HH:mm" value still parses by its date part, while in date-time mode
                // a date-only value fails and the pickers start at the current time.
                Date date = new SimpleDateFormat(pattern).parse(current);
                calendar.setTime(date);
            } catch (ParseException e) {
                // 文本不是该格式时以当前时间为初始值
            }
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH (0 is January), so the
                // value is stored without adjustment.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (dateOnly) {
                    // Whatever time of day the calendar holds is irrelevant, because this pattern
                    // prints only the date.
                    textView.setText(new SimpleDateFormat(pattern).format(calendar.getTime()));
                    return;
                }
                // Cancelling this second dialog leaves the text unchanged, even though the shared
                // calendar already holds the newly picked date.
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        textView.setText(new SimpleDateFormat(pattern).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * showDateTimePicker, showDatePicker and showPicker behave identically. The mode argument, not
     * the method name, selects date or date-time.
     */
    public void showDateTimePicker(TextView textView, int mode) {
        show(textView, mode);
    }

    public void showDatePicker(TextView textView, int mode) {
        show(textView, mode);
    }

    public void showPicker(TextView textView, int mode) {
        show(textView, mode);
    }
}
