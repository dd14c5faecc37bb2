/*
 * Opens a date dialog and, after a date is set, a 24-hour time dialog, then writes the combined
 * moment into a TextView. One Calendar is shared by both listeners: the date step overwrites its
 * year, month and day, and the time step its hour and minute.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 先选日期再选时间，把结果按 "yyyy-MM-dd HH:mm" 写入文本框
 */
public class DateTimePickerDialog {

	private final Activity activity;

	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param textView   显示结果的文本框
	 * @param dayOffset  初始日期相对今天的天数
	 */
	public void dateTimePicKDialog(final TextView textView, int dayOffset) {
		final Calendar calendar = Calendar.getInstance();
		// Starts from now shifted by dayOffset days; for example, dayOffset 1 on 31 January opens
		// on 1 February at the current time. Cancelling the date dialog never opens the time
		// dialog, so the text stays unchanged.
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						calendar.set(Calendar.MINUTE, minute);
						textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
