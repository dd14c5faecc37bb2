/*
 * Picks a start and end day for the task list filter, both showing today at first. Tapping either
 * field opens a date picker, and the shared selectingStart flag tells the picker callback which
 * field to fill. Reset puts today back in both fields. Confirm returns the two days with " 00:00"
 * and " 23:59" appended under result code 0, then closes the screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TaskSelectActivity extends DeliveryBaseActivity {

	private Button resetButton;
	private Button confirmButton;
	private TextView startTimeView;
	private TextView endTimeView;
	private String selectedDate = "";
	private String today = "";

	/**
	 * Static, so every instance of this screen shares it. It is set just before each picker opens
	 * and read when the chosen date comes back.
	 */
	private static Boolean selectingStart = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_select);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		resetButton = (Button) findViewById(R.id.reset_btn);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long now = System.currentTimeMillis();
		// Same yyyy-MM-dd form that confirm later extends with a time for parsing.
		today = sdf.format(new Date(now));
		resetDates();
	}

	@Override
	public void setListener() {
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	private void resetDates() {
		selectingStart = true;
		startTimeView.setText(today);
		endTimeView.setText(today);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_start_time) {
			Calendar c = Calendar.getInstance();
			// 注意，Calender.MONTH表示的月份比系统月份少1，1月表示为0，2月表示为1，以此类推
			selectingStart = true;
			// The picker always opens on the current date, not on the date already shown in the
			// field.
			new DatePickerDialog(TaskSelectActivity.this,
					new MyCalenderCallBack(), c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
		} else if (v.getId() == R.id.tv_end_time) {

			Calendar c = Calendar.getInstance();
			// 注意，Calender.MONTH表示的月份比系统月份少1，1月表示为0，2月表示为1，以此类推
			selectingStart = false;
			new DatePickerDialog(TaskSelectActivity.this,
					new MyCalenderCallBack(), c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
		} else if (v.getId() == R.id.reset_btn) {
			resetDates();
		} else if (v.getId() == R.id.confirm_btn) {
			Intent intent = new Intent();
			intent.putExtra("startTime",
					startTimeView.getText().toString() + " 00:00");
			intent.putExtra("endTime", endTimeView.getText().toString()
					+ " 23:59");
			// Result code 0 is numerically RESULT_CANCELED, so the caller tells a confirm apart
			// from a back press only by the non-null intent.
			TaskSelectActivity.this.setResult(0, intent);
			finish();
		}
	}

	private class MyCalenderCallBack implements DatePickerDialog.OnDateSetListener // 实现DatePickerDialog.OnDateSetListener接口
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The zero-based month is shifted and padded, so monthOfYear 0 becomes "01". The day
			// is appended as given.
			selectedDate = year + "-" + twoDigits(monthOfYear + 1) + "-"
					+ dayOfMonth;
			if (selectingStart) {
				startTimeView.setText(selectedDate);
			} else {
				endTimeView.setText(selectedDate);
			}

		}
	}

	private String twoDigits(int n) {
		// Pads single digits only: 7 gives "07" and 12 gives "12".
		return n < 10 ? "0" + n : "" + n;
	}
}
