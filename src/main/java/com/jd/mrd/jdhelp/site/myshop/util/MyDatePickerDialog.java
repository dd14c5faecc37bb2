/*
 * A DatePickerDialog for picking a month. The day is fixed at 1, the day spinner is hidden where
 * the system layout has one, and the title is rewritten as year and month when the dialog is
 * created and on each change.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 只选年、月的日期对话框：隐藏“日”，标题显示为“yyyy年MM月”。回调中的 dayOfMonth 固定为 1。
 */
public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear) {
		super(context, callBack, year, monthOfYear, 1);
		hideDayField(getDatePicker());
		updateTitle(year, monthOfYear);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		// Runs after super.onDateChanged so that the year-month title is set last.
		updateTitle(year, month);
	}

	private void updateTitle(int year, int monthOfYear) {
		// monthOfYear counts from zero as in Calendar, so 2 becomes 3 and is shown as "03".
		int month = monthOfYear + 1;
		setTitle(year + "年" + (month < 10 ? "0" + month : "" + month) + "月");
	}

	/**
	 * 日期控件为滚轮样式时，隐藏其中的“日”滚轮
	 */
	private static void hideDayField(DatePicker picker) {
		if (picker == null) {
			return;
		}
		// Looks up the platform's own id named "day". A result of 0 means there is no such id, and
		// a picker without that view, such as the calendar style, is left unchanged.
		int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
		if (dayId != 0) {
			View day = picker.findViewById(dayId);
			if (day != null) {
				day.setVisibility(View.GONE);
			}
		}
	}
}
