/*
 * A filter screen for picking a service type, a day and an hourly time window, which it returns as
 * the activity result. The day choices are tomorrow, the day after or both, and their date strings
 * come from the caller. The radio groups update serviceType and the begin and end dates as they
 * change, and reset restores the defaults. Confirm turns the choices into one or two TaskDate
 * ranges and returns them with serviceType under RESULT_FIRST_USER.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.sortingcenter.bean.TaskDate;
import com.jdhelp.sortingCenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskSelectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	// 开始、结束时间
	static int START_TIME_FLAG = 0;
	private static int END_TIME_FLAG = 1;
	/**
	 * -1 is passed to the dialog as the checked item, so no hour is preselected.
	 */
	int selectedTimeIndex = -1;
	/**
	 * 24 hourly labels; entries 0 and 23 are the default start and end of the window.
	 */
	String[] timeSlots = {
			"00:00", "01:00", "02:00",
			"03:00", "04:00", "05:00",
			"06:00", "07:00", "08:00",
			"09:00", "10:00", "11:00",
			"12:00", "13:00", "14:00",
			"15:00", "16:00", "17:00",
			"18:00", "19:00", "20:00",
			"21:00", "22:00", "23:00"
	};

	// 时间单选按钮组
	private RadioGroup daysRadioGroup;
	// 服务类型单选按钮组
	private RadioGroup typeRadioGroup;

	private Button resetButton;
	private Button confirmButton;
	TextView startTimeView;
	TextView endTimeView;

	private RadioButton allTypeButton;
	private RadioButton allTimeButton;

	private String beginDate;
	private String endDate;
	String beginTime;
	String endTime;
	private String tomorrowDate = "";
	private String dayAfterTomorrowDate = "";

	private int serviceType;
	private List<TaskDate> dateList = new ArrayList<TaskDate>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todotask_select);
		initViews(savedInstanceState);
		readIntentDates(savedInstanceState);
		setListeners();
	}

	public void initViews(Bundle savedInstanceState) {
		typeRadioGroup = (RadioGroup) findViewById(R.id.type_radio_group);
		daysRadioGroup = (RadioGroup) findViewById(R.id.days_radio_group);
		resetButton = (Button) findViewById(R.id.reset_btn);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		allTypeButton = (RadioButton) findViewById(R.id.rb_all);
		allTimeButton = (RadioButton) findViewById(R.id.rb_alltime);
	}

	/**
	 * 获取传递过来的日期
	 */
	public void readIntentDates(Bundle savedInstanceState) {
		tomorrowDate = getIntent().getStringExtra("tomorrow");
		dayAfterTomorrowDate = getIntent().getStringExtra("theDayAfterTomorrow");
		// The defaults depend on the two dates, so they are set only after the intent extras are
		// read.
		resetDefaults();
	}

	public void setListeners() {
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		typeRadioGroup.setOnCheckedChangeListener(this);
		daysRadioGroup.setOnCheckedChangeListener(this);
		resetButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 重置过滤条件
	 */
	private void resetDefaults(){
		beginDate = tomorrowDate;
		endDate = dayAfterTomorrowDate;
		// The labels have no seconds, so ":00" is appended, giving a default window of 00:00:00 to
		// 23:00:00.
		beginTime = timeSlots[0] + ":00";
		endTime = timeSlots[23] + ":00";
		// 3 means all service types, the same value the rb_all branch sets.
		serviceType = 3;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_start_time) {// 开始时间筛选
			showTimePicker(START_TIME_FLAG);
		} else if (v.getId() == R.id.tv_end_time) {// 结束时间筛选
			showTimePicker(END_TIME_FLAG);
		} else if(v.getId() == R.id.reset_btn) {// 重置条件
			// Checking the "all" buttons may itself fire onCheckedChanged. resetDefaults then sets
			// the same values either way, so the fields end at their defaults.
			allTypeButton.setChecked(true);
			allTimeButton.setChecked(true);
			startTimeView.setText(timeSlots[0]);
			endTimeView.setText(timeSlots[23]);
			resetDefaults();
		} else if (v.getId() == R.id.confirm_btn) {// 确定条件
			// Each selected day gets its own range on that day, from beginTime to endTime. With
			// "all days" and the default window, confirm adds two ranges: tomorrow 00:00:00 to
			// 23:00:00 and the day after 00:00:00 to 23:00:00. A single-day choice gives one
			// range.
			TaskDate date = new TaskDate();
			date.setBeginTime(beginDate + " " + beginTime);
			date.setEndTime(beginDate + " " + endTime);
			dateList.add(date);
			if (!beginDate.equals(endDate)) {
				date = new TaskDate();
				date.setBeginTime(endDate + " " + beginTime);
				date.setEndTime(endDate + " " + endTime);
				dateList.add(date);
			}
			Intent data = new Intent();
			data.putExtra("serviceType", serviceType);
			data.putExtra("dateList", (Serializable) dateList);
			setResult(RESULT_FIRST_USER, data);
			finish();
		}
	}

	/**
	 * 弹出时间选择器
	 */
	private void showTimePicker(int timeFlag) {
		new AlertDialog.Builder(this, R.style.dialog)
		.setTitle("请选择时间段")
		.setSingleChoiceItems(timeSlots, selectedTimeIndex, new TimeSelectListener(this))
		.setNegativeButton("取消", new CancelListener(this))
		.setPositiveButton("确定", new ConfirmListener(this, timeFlag))
		.show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.type_radio_group) {
			// Service type codes: 3 for rb_all, 1 for rb_assemble, 2 for rb_sort.
			if (checkedId == R.id.rb_all) {
				serviceType = 3;
			} else if (checkedId == R.id.rb_assemble) {
				serviceType = 1;
			} else if (checkedId == R.id.rb_sort) {
				serviceType = 2;
			}
		} else if (group.getId() == R.id.days_radio_group) {
			// A single-day choice makes endDate equal to beginDate, and that is how confirm knows
			// to add only one range.
			if (checkedId == R.id.rb_alltime) {
				beginDate = tomorrowDate;
				endDate = dayAfterTomorrowDate;
			} else if (checkedId == R.id.rb_tomorrow) {
				beginDate = tomorrowDate;
				endDate = beginDate;
			} else if (checkedId == R.id.rb_thedayaftertomorrow) {
				beginDate = dayAfterTomorrowDate;
				endDate = beginDate;
			}
		}
	}

}
