/*
 * A filter screen where the user picks a task status and a start and end date, then hands them
 * back to the screen that opened it. onCreate runs initView, initData and setListener in that
 * order: views are bound first, then given defaults (status "all", both dates today), then wired.
 * Radio changes keep selectedStatus current. Tapping a date row records which date it is for in
 * pickTarget and opens a picker whose callback writes into the matching text view. Confirm returns
 * status, startTime and endTime with result code 102. The left transparent area and the reset
 * button both cancel with no data.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DayChangeTaskSelectActivity extends BaseActivity {

	// 任务状态 0全部 1有效 2无效
	private int selectedStatus;
	private LinearLayout transparentLeftLayout;
	private RadioButton allRadioButton;
	private RadioButton efficientRadio;
	private RadioButton inefficientRadio;
	private RadioGroup typeRadioGroup;
	private TextView startTimeView;
	private TextView endTimeView;
	private LinearLayout createTimeLayout;
	private LinearLayout deadlineLayout;
	// 1为创建时间 2为截止时间
	private int pickTarget;
	private Button resetButton;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.daychange_activity_task_select);

		// initData and setListener read the fields that initView fills, so calling either one
		// first would hit null views.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		transparentLeftLayout = (LinearLayout) findViewById(R.id.lv_transparent_left);
		allRadioButton = (RadioButton) findViewById(R.id.rb_all);
		efficientRadio = (RadioButton) findViewById(R.id.rb_efficient);
		typeRadioGroup = (RadioGroup) findViewById(R.id.type_radio_group);
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		createTimeLayout = (LinearLayout) findViewById(R.id.lv_create_time);
		deadlineLayout = (LinearLayout) findViewById(R.id.lv_deadline);
		resetButton=(Button)findViewById(R.id.reset_btn);
		confirmButton=(Button)findViewById(R.id.confirm_btn);
		inefficientRadio=(RadioButton)findViewById(R.id.rb_inefficient);
		
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The radio listener is not attached yet, so this check does not reach onCheckedChanged;
		// selectedStatus keeps its default 0, which already means "all".
		allRadioButton.setChecked(true);
		// This pattern pads month and day to two digits, while the picker callback does not, so
		// the same field can hold either form.
		startTimeView.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
		endTimeView.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));

	}

	@Override
	public void setListener() {
		transparentLeftLayout.setOnClickListener(this);
		createTimeLayout.setOnClickListener(this);
		deadlineLayout.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps each radio id to status 0, 1 or 2; an id outside these three leaves the
				// previous status in place.
				if (checkedId==R.id.rb_all) {
					selectedStatus=0;
				}else if (checkedId==R.id.rb_efficient) {
					selectedStatus=1;
				}else if (checkedId==R.id.rb_inefficient) {
					selectedStatus=2;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.lv_transparent_left) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.reset_btn) {
			// Reset does not clear the choices; like the left area, it only closes the screen with
			// a cancel result.
			setResult(RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.confirm_btn) {
			Intent intent = new Intent();
			// The dates are sent as the text shown on screen, so the receiver can get either a
			// padded or an unpadded date string.
			intent.putExtra("status", selectedStatus);
			intent.putExtra("startTime", startTimeView.getText().toString());
			intent.putExtra("endTime", endTimeView.getText().toString());
			// The result code is the literal 102, not RESULT_OK (-1), so a caller has to compare
			// against 102 to see this result.
			setResult(102, intent);
			finish();
		} else if (v.getId() == R.id.lv_create_time) {
			// pickTarget must be set before the picker opens, because the date callback reads it
			// only later, when the user confirms a date.
			pickTarget = 1;
			showDatePicker();
		} else if (v.getId() == R.id.lv_deadline) {
			pickTarget = 2;
			showDatePicker();
		}
	}

	private void showDatePicker() {
		// The picker always starts on today's date, not on the date currently shown in the row.
		final Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if (pickTarget == 1) {
					// monthOfYear is zero-based, hence the +1; no padding is added, so month 3,
					// day 5 is written as "-3-5" rather than "-03-05".
					startTimeView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
				} else {
					// Any pickTarget other than 1 writes the end date.
					endTimeView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
				}

			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

}
