/*
 * Opens a date picker set to today's date and writes the chosen date into the given button as
 * year-month-day text.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

public class ChooseDateUtil {
    /**
     * Pads single-digit values with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    public String formatTwoDigits(int i){
        return i > 9 ? String.valueOf(i):"0"+i;
    }

    @TargetApi(11)
    public void showDatePicker(Context ctx, final Button button){
        Calendar cal = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1: picking the fifth of March
                // yields "-03-05" after the year.
                button.setText(year+"-"+formatTwoDigits(monthOfYear+1)+"-"+formatTwoDigits(dayOfMonth));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        //设置日历控件不能编辑
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePickerDialog.show();
    }
}
