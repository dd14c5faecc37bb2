/*
 * Shows a service order's appointment and lets the user confirm it or move it to another date and
 * time period. When the order detail reply arrives, loadOrderInfo copies the reserved date and
 * period id into fields and asks for per-period order counts for that date. The counts reply fills
 * three parallel period lists, which the time picker and submitChange use. Picking a new date
 * fetches the counts again. Each server reply reaches onSuccessCallBack and is handled by the
 * suffix of the called function name; a successful confirm or reschedule sets result 101 and
 * closes the screen.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.AppointmentAndFeedBackBaseActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.TimeSection;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderInfoActivity extends AppointmentAndFeedBackBaseActivity {
	private TextView dateText, timeText, confirmText;// 预约日期，预约时段，提交预约（按钮）
	/**
	 * Parallel lists with one entry per period at the same index: display name, period id, and a
	 * picker label with the booked count. They are rebuilt on each counts reply.
	 */
	private ArrayList<String> periods = new ArrayList<String>(), periodIds = new ArrayList<String>(), periodLabels = new ArrayList<String>();// modify逻辑需要的信息
	private LinearLayout modifyLayout;// 改约时间布局
	private Button commitButton;// 改约按钮
	private RadioButton modifyRadio;// 是否要改约按钮
	/**
	 * selectedIndex -1 means no period is chosen; month is zero-based, as DatePickerDialog
	 * expects.
	 */
	private int selectedIndex = -1, year, month, day;
	/**
	 * reservationRange holds a period id, not a display name; originalDate and originalRange keep
	 * the server's values so submitChange can reject a reschedule that changes nothing.
	 */
	private String serviceOrderNo, selectedDate, reservationRange, originalDate, originalRange;

	@Override
	public int getLayoutId() {
		return R.layout.popfurniturninstall_appointment_layout;
	}

	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		dateText = (TextView) findViewById(R.id.choose_data_tv);
		timeText = (TextView) findViewById(R.id.choose_time_tv);
		confirmText = (TextView) findViewById(R.id.confirm_appointment_tv);
		modifyLayout = (LinearLayout) findViewById(R.id.modify_appointment_show_layout);
		modifyRadio = (RadioButton) findViewById(R.id.modify_appointment_rbtn);
		commitButton = (Button) findViewById(R.id.commit_btn);
	}

	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setBarTitel("预约详情");
	}

	private void loadOrderInfo() {
		// 数据源加载
		serviceOrderNo = orderDetail.getBillNo();
		selectedDate = orderDetail.getReservationTime();
		originalDate = orderDetail.getReservationTime();
		if (!TextUtils.isEmpty(selectedDate)) {
			dateText.setText(selectedDate);
			// The date is split on dashes as year-month-day, and month 3 is stored as 2 for the
			// picker. A non-numeric part is only logged, leaving any fields parsed before it set.
			String[] parts = selectedDate.split("-");
			try {
				year = Integer.valueOf(parts[0]);
				month = Integer.valueOf(parts[1]) - 1;
				day = Integer.valueOf(parts[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		reservationRange = orderDetail.getReservationRanage();
		originalRange = orderDetail.getReservationRanage();
		// The raw period id shows here until the counts reply swaps in its display name.
		if (reservationRange != null) timeText.setText(reservationRange);

		dateText.setText(selectedDate);
		timeText.setText(reservationRange);
		PopfurnitureInstallSendRequest.fetchOrderCountByTimeSection(selectedDate, this, this);
	}

	@Override
	public void setListener() {
		super.setListener();
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		modifyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the button only reveals the layout; nothing here hides it again.
				if (isChecked) modifyLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	public <T> void onSuccessCallBack(T t, String calledFuncName) {
		super.onSuccessCallBack(t, calledFuncName);
		// The base class handles the reply first; each branch then matches the end of the called
		// function name.
		if (calledFuncName.endsWith("confirmAppointment")) {
			toast("预约成功，等待上门反馈", Toast.LENGTH_LONG);
			setResult(101);
			finish();
		} else if (calledFuncName.endsWith("getOrderCountByTimeSectionJdInstall")) {
			ArrayList<TimeSection> sections = ((BusinessTimeSection) t).getTimeSections();
			for (TimeSection timeSection : sections) {
				// Replaces the shown period id with its display name, which submitChange later
				// looks up in periods.
				if (timeSection.getAppointmentPeriodId().equals(reservationRange)) {
					timeText.setText(timeSection.getAppointmentPeriod());
				}
			}
			// modify逻辑
			// 获得时段数据
			periods.clear();
			periodIds.clear();
			periodLabels.clear();
			for (TimeSection timeSection : sections) {
				periods.add(timeSection.getAppointmentPeriod());
				periodIds.add(timeSection.getAppointmentPeriodId());
				periodLabels.add(timeSection.getAppointmentPeriod() + "\t" + "已预约" + timeSection.getReceiptCount() + "单");
			}

			// The install time line joins the order's original date with the period now shown.
			installTimeView.setText(orderDetail.getReservationTime() + " " + timeText.getText().toString());
		} else if (calledFuncName.endsWith("reConfirmAppointment")) {
			toast("改约成功！", Toast.LENGTH_LONG);
			setResult(101);
			finish();
		} else if (calledFuncName.endsWith("getServerOrderDetial")) {
			loadOrderInfo();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks are ignored until the order detail has loaded, and an order whose exception flag
		// is "1" blocks every action with a toast.
		if (orderDetail == null) {
			return;
		}
		if ("1".equals(orderDetail.getIsException())) {
			toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
			return;
		}
		if (v == confirmText) {
			alert("提示信息", "确认后预约时间不可更改，是否确认提交", "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PopfurnitureInstallSendRequest.confirmAppointment(orderDetail.getBillNo(), OrderInfoActivity.this, OrderInfoActivity.this);
				}
			}, "取消", null);
		} else if (v.getId() == R.id.choose_data_tv) {
			showDatePicker();
		} else if (v.getId() == R.id.choose_time_tv) {
			showTimePicker();
		} else if (v.getId() == R.id.commit_btn) {
			submitChange();
		}
	}

	private void submitChange() {
		HashMap<String, String> parames = new HashMap<String, String>();
		// The period index comes from the shown text, not from the picker's index, so the text
		// must equal a name in periods. While the raw id still shows, the lookup gives -1 and the
		// user is asked to choose a period.
		selectedIndex = periods.indexOf(timeText.getText().toString());
		if (selectedIndex > -1) {
			parames.put("timePeriodId", periodIds.get(selectedIndex));
			parames.put("timePeriod", periods.get(selectedIndex));
		} else {
			toast("请选择时间段", Toast.LENGTH_LONG);
			return;
		}
		// Compares the original date plus the original period id with the chosen date plus the
		// chosen id; the same date and the same id mean nothing changed.
		if ((originalDate + originalRange).equals(selectedDate + periodIds.get(selectedIndex))) {
			toast("改约时间不能相同", Toast.LENGTH_LONG);
			return;
		}
		parames.put("serviceOrderNo", serviceOrderNo);
		parames.put("appointmentDate", selectedDate);
		parames.put("changeAppointReasonContent", "");// 改约原因，给空字符串
		PopfurnitureInstallSendRequest.reConfirmAppointment(parames, this, this);
	}

	private void showDatePicker() {
		DatePickerDialog picDia = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				OrderInfoActivity.this.year = year;
				OrderInfoActivity.this.month = monthOfYear;
				OrderInfoActivity.this.day = dayOfMonth;
				// "00" pads to two digits: month index 2 becomes "03" and day 5 becomes "05",
				// giving year-03-05 for the request.
				DecimalFormat format = new DecimalFormat("00");
				selectedDate = OrderInfoActivity.this.year + "-" + format.format((OrderInfoActivity.this.month + 1)) + "-"
						+ format.format(OrderInfoActivity.this.day);
				dateText.setText(selectedDate);
				// The new date's counts rebuild the period lists, so the picker shows bookings for
				// the chosen day.
				PopfurnitureInstallSendRequest.fetchOrderCountByTimeSection(selectedDate, OrderInfoActivity.this, OrderInfoActivity.this);
			}
		}, year, month, day);
		// setMinDate exists from API 11; the floor is one second before now, so today stays
		// selectable and earlier days are blocked.
		if (Utils.getSdkVersion() > 11) {
			Time time = new Time();
			time.setToNow();
			picDia.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		}
		picDia.show();
	}

	private void showTimePicker() {
		// selectedIndex pre-checks the current choice, and -1 checks none. Choosing a period
		// stores its name for display, its id in reservationRange, and its index.
		new AlertDialog.Builder(this).setTitle(selectedDate + "预约情况").setSingleChoiceItems(periodLabels.toArray(new String[] {}), selectedIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				timeText.setText(periods.get(which));
				reservationRange = periodIds.get(which);
				dialog.dismiss();
				selectedIndex = which;
			}
		}).show();
	}
}
