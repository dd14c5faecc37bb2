/*
 * Handles a date pick on the clean reschedule page. It stores the picked day, shows it as
 * yyyy-MM-dd, clears any chosen time period, then asks the page to load the periods for that date
 * through access$4600.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 改约日期选择：记下年月日，显示 yyyy-MM-dd，清掉已选的时间段，再查询该日的时间段。
 */
class CleanDateSetListener implements DatePickerDialog.OnDateSetListener {

	private final AppintmentCustomerModifyForCleanFragment fragment;

	CleanDateSetListener(AppintmentCustomerModifyForCleanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		fragment.pickedYear = year;
		fragment.pickedMonth = monthOfYear;
		fragment.pickedDay = dayOfMonth;
		// The picker's month is zero-based, so one is added to get the calendar month; for
		// example, month 0, day 5 shows as -01-05 after the year.
		fragment.appointmentDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
		fragment.chooseDateText.setText(fragment.appointmentDate);
		// The old period belonged to the previous date, so -1 marks that no period is chosen.
		fragment.selectedPeriodIndex = -1;
		fragment.chooseTimeText.setText("");
		AppintmentCustomerModifyForCleanFragment.access$4600(fragment, fragment.appointmentDate);
	}
}
