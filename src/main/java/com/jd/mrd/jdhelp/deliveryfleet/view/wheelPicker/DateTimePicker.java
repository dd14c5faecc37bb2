/*
 * Builds a bottom-anchored dialog in code with five NumberPicker wheels and cancel and confirm
 * labels. The setters only store configuration. show reads that configuration, creates the wheels,
 * and then keeps the month, day and minute ranges consistent with the chosen year, month and hour
 * through updateDayRange and updateMinuteRange. On confirm, the current wheel values are formatted
 * and passed to the listener.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view.wheelPicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择器：年、月、日、时、分五列，选定后回调两位补零的字符串
 */
public class DateTimePicker {

	/** 日期模式：年月日 */
	public static final int YEAR_MONTH_DAY = 3;
	/** 时间模式：24 小时制 */
	public static final int HOUR_24 = 1;

	public interface OnYearMonthDayTimePickListener {
		void onDateTimePicked(String year, String month, String day, String hour, String minute);
	}

	private final Activity activity;
	private int mode;
	private int timeMode = HOUR_24;
	/**
	 * The date range is inclusive. startMonth and endMonth apply only in the first and last year,
	 * and startDay and endDay only in the first and last month of the range.
	 */
	private int startYear = 2000, startMonth = 1, startDay = 1;
	private int endYear = 2050, endMonth = 12, endDay = 31;
	/**
	 * The time range is inclusive. startMinute and endMinute constrain only the first and last
	 * hour.
	 */
	private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
	/**
	 * Initial wheel values, which default to the current time at construction; months are 1-based.
	 */
	private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
	private String titleText = "";
	private int titleTextSize = 16;
	private int width = ViewGroup.LayoutParams.MATCH_PARENT;
	private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int textSize = 14;
	private int textColor = Color.BLACK;
	private int cancelTextSize = 16, submitTextSize = 16;
	private int cancelTextColor = Color.GRAY, submitTextColor = Color.BLUE;
	private OnYearMonthDayTimePickListener listener;

	/**
	 * Created anew by each show call; the range helpers read these fields, so they are valid only
	 * after show.
	 */
	private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

	public DateTimePicker(Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		Calendar now = Calendar.getInstance();
		selectedYear = now.get(Calendar.YEAR);
		// Calendar months are 0-based, hence the +1 to match the 1..12 month wheel.
		selectedMonth = now.get(Calendar.MONTH) + 1;
		selectedDay = now.get(Calendar.DAY_OF_MONTH);
		selectedHour = now.get(Calendar.HOUR_OF_DAY);
		selectedMinute = now.get(Calendar.MINUTE);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTimeMode(int timeMode) {
		this.timeMode = timeMode;
	}

	public void setDateRangeStart(int year, int month, int day) {
		startYear = year;
		startMonth = month;
		startDay = day;
	}

	public void setDateRangeEnd(int year, int month, int day) {
		endYear = year;
		endMonth = month;
		endDay = day;
	}

	public void setTimeRangeStart(int hour, int minute) {
		startHour = hour;
		startMinute = minute;
	}

	public void setTimeRangeEnd(int hour, int minute) {
		endHour = hour;
		endMinute = minute;
	}

	/**
	 * Values are not checked here. When the dialog is shown, makePicker and the range updates
	 * clamp them into each wheel's range.
	 */
	public void setSelectedItem(int year, int month, int day, int hour, int minute) {
		selectedYear = year;
		selectedMonth = month;
		selectedDay = day;
		selectedHour = hour;
		selectedMinute = minute;
	}

	public void setTitleText(int resId) {
		titleText = activity.getString(resId);
	}

	public void setTitleText(String text) {
		titleText = text;
	}

	public void setTitleTextSize(int size) {
		titleTextSize = size;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setTextSize(int size) {
		textSize = size;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setCancelTextSize(int size) {
		cancelTextSize = size;
	}

	public void setCancelTextColor(int color) {
		cancelTextColor = color;
	}

	public void setSubmitTextSize(int size) {
		submitTextSize = size;
	}

	public void setSubmitTextColor(int color) {
		submitTextColor = color;
	}

	public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call builds a new dialog and new wheels from the current settings.
	 */
	public void show() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout top = new LinearLayout(activity);
		top.setOrientation(LinearLayout.HORIZONTAL);
		top.setGravity(Gravity.CENTER_VERTICAL);
		TextView cancel = makeText("取消", cancelTextSize, cancelTextColor);
		TextView title = makeText(titleText, titleTextSize, textColor);
		title.setGravity(Gravity.CENTER);
		TextView submit = makeText("确定", submitTextSize, submitTextColor);
		top.addView(cancel);
		// Weight 1 with zero width gives the title all the spare width between the two buttons.
		top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		top.addView(submit);
		root.addView(top);

		LinearLayout wheels = new LinearLayout(activity);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		yearPicker = makePicker(startYear, endYear, selectedYear);
		monthPicker = makePicker(1, 12, selectedMonth);
		// The day and minute wheels start at full width and are narrowed right after by
		// updateDayRange and updateMinuteRange.
		dayPicker = makePicker(1, 31, selectedDay);
		hourPicker = makePicker(startHour, endHour, selectedHour);
		minutePicker = makePicker(0, 59, selectedMinute);
		// Year, month and hour changes re-run both range updates. The day and minute wheels need
		// no listener because no other wheel depends on them.
		NumberPicker.OnValueChangeListener dateChange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
				updateMinuteRange();
			}
		};
		yearPicker.setOnValueChangedListener(dateChange);
		monthPicker.setOnValueChangedListener(dateChange);
		hourPicker.setOnValueChangedListener(dateChange);
		// The first narrowing happens before display. For example, with a start date of 2024-03-15
		// and 2024 selected, months become 3..12. If March is selected, days become 15..31, and a
		// day value of 10 is raised to 15.
		updateDayRange();
		updateMinuteRange();
		// Equal weights give each of the five wheels a fifth of the width.
		for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
			wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(wheels);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					// Values are read at tap time. For example, 2024, 3, 5, 9 and 7 are sent as
					// "2024", "03", "05", "09" and "07"; the year is not padded.
					listener.onDateTimePicked(String.valueOf(yearPicker.getValue()), two(monthPicker.getValue()),
							two(dayPicker.getValue()), two(hourPicker.getValue()), two(minutePicker.getValue()));
				}
			}
		});
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		if (window != null) {
			// Anchors the dialog at the bottom; width and height come from setSize and default to
			// full width and content height.
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = width;
			lp.height = height;
			window.setAttributes(lp);
		}
		dialog.show();
	}

	private void updateDayRange() {
		int year = yearPicker.getValue();
		// Months are narrowed first, because the valid days depend on the month value after it has
		// been clamped.
		setRange(monthPicker, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
		int month = monthPicker.getValue();
		Calendar c = Calendar.getInstance();
		// Using day 1 keeps the lenient Calendar from rolling into the next month while the month
		// length is measured. February 2024 gives 29 and February 2023 gives 28.
		c.set(year, month - 1, 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// In the end year and month, days are capped at endDay; in the start year and month, they
		// begin at startDay.
		if (year == endYear && month == endMonth) {
			max = Math.min(max, endDay);
		}
		setRange(dayPicker, (year == startYear && month == startMonth) ? startDay : 1, max);
	}

	private void updateMinuteRange() {
		int hour = hourPicker.getValue();
		// For example, with a start of 08:30 and an end of 18:15, hour 8 allows 30..59, hour 18
		// allows 0..15, and other hours allow 0..59.
		setRange(minutePicker, hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59);
	}

	private void setRange(NumberPicker picker, int min, int max) {
		// An inverted range collapses to the single value min. The setter order keeps the minimum
		// from ever exceeding the maximum. Going from 1..12 to 15..31 raises max to 31 first and
		// then sets min to 15.
		max = Math.max(min, max);
		if (min > picker.getMaxValue()) {
			picker.setMaxValue(max);
			picker.setMinValue(min);
		} else {
			picker.setMinValue(min);
			picker.setMaxValue(max);
		}
	}

	private NumberPicker makePicker(int min, int max, int value) {
		NumberPicker picker = new NumberPicker(activity);
		picker.setMinValue(min);
		picker.setMaxValue(Math.max(min, max));
		// The initial value is clamped into [min, max]; for example, 2060 with a range of
		// 2000..2050 becomes 2050.
		picker.setValue(Math.min(Math.max(value, min), Math.max(min, max)));
		// Blocking descendant focus keeps the wheel's inner text field from taking focus and
		// opening the keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		return picker;
	}

	private TextView makeText(String text, int size, int color) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		tv.setTextColor(color);
		// Converts 12 dp of padding to pixels; at density 3.0 that is 36 px.
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	private static String two(int value) {
		// Zero-pads to two digits, so 7 becomes "07"; the fixed locale keeps the output in ASCII
		// digits.
		return String.format(Locale.CHINA, "%02d", value);
	}
}
