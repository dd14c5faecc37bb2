/*
 * Form for moving a service appointment to another date and time slot. initData reads the order id
 * and the current date and slot, keeping copies as the originals, from arguments or saved state,
 * parses the date for the picker and requests that date's slot list; the "timeSection" callback
 * refills three parallel lists that feed the slot dialog, and choosing a new date requests the
 * list again. submitChange checks, in order, that the shown slot is in the current list, that date
 * plus slot differ from the originals, that a reason was picked and that an explanation was typed,
 * then calls commitChangeReserveTime, whose callback sets result 101 and finishes the host
 * activity.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.TimeSection;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.jdhelp.speedjdinstalled.util.Utils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class AppintmentCustomerModifyFragment extends BaseFragment {
	
	/**
	 * Reason labels and codes share indices in showReasonDialog, so both resources need the same
	 * length.
	 */
	private String[] otherReasons, otherReasonCodes;
	/**
	 * The three lists hold one entry per slot at the same index: timePeriods has the plain slot
	 * text used in timeText and on submit, timePeriodIds the id sent with it, and timePeriodLabels
	 * the dialog text with the booked count.
	 */
	private ArrayList<String> timePeriods = new ArrayList<String>();
	private ArrayList<String> timePeriodIds = new ArrayList<String>();
	private ArrayList<String> timePeriodLabels = new ArrayList<String>();
	
	
	private TextView dateText; // 改约日期
	private TextView timeText; // 改约时间段
	private TextView reasonText; // 另约原因
	private EditText reasonEdit; // 改约原因说明
	private Button submitButton; // 提交按钮
	private View rootView;
	
	/**
	 * appointmentDate is split on "-" into year, month and day; originalDate and originalTime keep
	 * the first values received and are compared in submitChange to refuse an unchanged request.
	 */
	private String appointmentDate, appointmentTime,originalDate,originalTime; // 改约日期,时间段
	private String imOrderId;
	/**
	 * -1 means nothing checked when a dialog opens; selectedPeriod is recomputed from timeText on
	 * every submit.
	 */
	private int selectedPeriod = -1,selectedReason = -1; // 已选的时间段,改约原因
	/**
	 * Stays empty until a reason is picked, and submitChange refuses to send while it is empty.
	 */
	private String reasonId = "";

	/**
	 * Values for the date picker; month is zero-based, so a month part of "03" in the text is
	 * stored as 2.
	 */
	private int year, month, day;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.speedjdinstalled_appintment_customer_mid_modify_layout,
				container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		dateText = (TextView) rootView.findViewById(R.id.choose_data_text);
		timeText = (TextView) rootView.findViewById(R.id.choose_time_text);
		reasonText = (TextView) rootView.findViewById(R.id.reson_text);
		reasonEdit = (EditText) rootView.findViewById(R.id.reson_edit);
		submitButton = (Button) rootView.findViewById(R.id.submit_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	
		otherReasons = getResources().getStringArray(R.array.speedjdinstalled_other_reson);
		otherReasonCodes = getResources().getStringArray(
				R.array.speedjdinstalled_other_reson_code);
		if (savedInstanceState != null) {
			imOrderId = savedInstanceState.getString("imOrderId");
			appointmentDate = savedInstanceState.getString("appintmentData");
			// The current and original values are read from separate keys.
			originalDate = savedInstanceState.getString("originalDate");
			appointmentTime = savedInstanceState.getString("appintmentTime");
			originalTime = savedInstanceState.getString("originalTime");
		} else {
			imOrderId = getArguments().getString("imOrderId");
			appointmentDate = getArguments().getString("appintmentData");
			originalDate=getArguments().getString("appintmentData");
			appointmentTime = getArguments().getString("appintmentTime");
			originalTime=getArguments().getString("appintmentTime");
		}
		if (!TextUtils.isEmpty(appointmentDate)) {
			dateText.setText(appointmentDate);
			String[] dateArr = appointmentDate.split("-");
			try {
				year = Integer.valueOf(dateArr[0]);
				// A non-numeric part throws here; fields parsed before it keep their new values
				// and the rest keep their old ones.
				month = Integer.valueOf(dateArr[1]) - 1;
				day = Integer.valueOf(dateArr[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (null != appointmentTime) {
			timeText.setText(appointmentTime);
		}
		// Issued even when no date was received; the reply fills the slot lists through
		// onSuccessCallBack.
		SpeedJDInstalledSendRequestControl.getTimeSectionOrderCount(appointmentDate, false,mActivity, this);
	}

	@Override
	public void setListener() {
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		reasonText.setOnClickListener(this);
		submitButton.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.choose_data_text) {
			showDatePicker();
		} else if (v.getId() == R.id.choose_time_text) {
			showTimePeriodDialog();
		} else if (v.getId() == R.id.reson_text) {
			showReasonDialog();
		} else if (v.getId() == R.id.submit_btn) {
			StatService.trackCustomKVEvent(mActivity, "install_appintment_appin_change_service", null);
			submitChange();
		}
	}
	
	/**
	 * 显示日期选择对话框,最早可选当天
	 */
    @SuppressLint("NewApi")
	private void showDatePicker() {
         
		DatePickerDialog dialog = new DatePickerDialog(
				mActivity,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int datePickerYear,
							int datePickerMonth, int datePickerDay) {
						year = datePickerYear;
						month = datePickerMonth;
						day = datePickerDay;
						DecimalFormat df = new DecimalFormat("00");
						// DecimalFormat("00") pads to two digits, so picker month 0 and day 5 give
						// "-01-05" after the year.
						appointmentDate = year + "-" + df.format(month + 1)
								+ "-" + df.format(day);
						dateText.setText(appointmentDate);
						// The new date reloads the slot list but leaves timeText as it was, so a
						// slot not offered on the new date fails the lookup in submitChange.
						SpeedJDInstalledSendRequestControl.getTimeSectionOrderCount(appointmentDate, false,
								mActivity, AppintmentCustomerModifyFragment.this);
					}
				}, year, month, day);
		if (Utils.getSdkVersion()>11) {
			Time now = new Time();
			now.setToNow();
			// Taking one second off the current time keeps today selectable as the lower bound;
			// the limit is applied only when Utils.getSdkVersion() is above 11.
			dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		}
		dialog.show();
	}
    
	/**
	 * 显示时间段对话框
	 */
	private void showTimePeriodDialog() {
		new AlertDialog.Builder(mActivity)
				.setTitle(appointmentDate+"预约情况")
				.setSingleChoiceItems(timePeriodLabels.toArray(new String[] {}),
						selectedPeriod, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								timeText.setText(timePeriods.get(which));
								selectedPeriod = which;
								dialog.dismiss();
							}
						}).show();
	}
	
	/**
	 * 显示另约原因对话框
	 */
	private void showReasonDialog() {
		new AlertDialog.Builder(mActivity)
				.setTitle("另约原因：")
				.setSingleChoiceItems(otherReasons, selectedReason,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								reasonText.setText(otherReasons[which]);
								selectedReason = which;
								// The code at the chosen index is sent as changeAppointReasonId,
								// and the label as changeAppointReasonContent.
								reasonId = otherReasonCodes[which];
								dialog.dismiss();
							}
						}).show();
	}
	
	/**
	 * 提交改约单
	 */
	private void submitChange() {
		HashMap<String, String> params = new HashMap<String, String>();
		// A slot chosen before a date change, or shown from the arguments, counts only if the
		// latest list contains exactly that text.
		selectedPeriod = timePeriods.indexOf(timeText.getText().toString());// 通过下标查询选中的时间段id
		if (selectedPeriod > -1) {
			params.put("timePeriodId", timePeriodIds.get(selectedPeriod));//选中时间段id
			params.put("timePeriod", timePeriods.get(selectedPeriod));//选中时间段文本
			//日期和时间段与原来相同时不允许提交
			if ((originalDate+originalTime).equals(appointmentDate+timePeriods.get(selectedPeriod))){
				toast("改约时间不能相同",Toast.LENGTH_LONG);
				return;
			}
		} else {
			toast("请选择时间段",Toast.LENGTH_LONG);
			return;
		}
		params.put("imOrderId", imOrderId);
		params.put("appointmentDate", appointmentDate);
		String id = reasonId;
		if (id == null || "".equals(id)) {
			toast("请选择另约原因",Toast.LENGTH_LONG);
			return;
		} else {
			params.put("changeAppointReasonId", id);
			params.put("changeAppointReasonContent", reasonText.getText().toString());
		}
		String reason = reasonEdit.getText().toString();
		// Here the explanation is mandatory, so an empty box stops the submission.
		if (reason != null && !"".equals(reason)) {
			params.put("changeAppointReasonContentMemo", reason);
		} else {
    
			toast("请填写原因说明",Toast.LENGTH_LONG);
			return;
		}
		SpeedJDInstalledSendRequestControl.commitChangeReserveTime(params,mActivity, this);
	}
	
	@Override
	public <T> void onSuccessCallBack(T business, String tag) {
		super.onSuccessCallBack(business, tag);
		if (tag.endsWith("timeSection")) {
			BusinessTimeSection timeSectionBusiness = (BusinessTimeSection) business;
			ArrayList<TimeSection> timeSections = timeSectionBusiness.getTimeSections();			
			// The three lists are cleared and refilled together so their indices stay aligned.
			timePeriods.clear();
			timePeriodIds.clear();
			timePeriodLabels.clear();
			for (TimeSection section : timeSections) {// 时间段显示
				timePeriods.add(section.getAppointmentPeriod());
				timePeriodIds.add(section.getAppointmentPeriodId());
				// For slot text P with receiptCount "3" the label reads P, a tab, then "已预约3单".
				timePeriodLabels.add(section.getAppointmentPeriod() + "\t" +
						"已预约" + section.getReceiptCount() + "单");
			}
		} else if(tag.endsWith("commitChangeReserveTime")){
			toast("改约成功！",Toast.LENGTH_LONG);
		    mActivity.setResult(101);
		    mActivity.finish();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imOrderId", imOrderId);
		outState.putString("appintmentData", appointmentDate);
		outState.putString("originalDate", originalDate);
		// initData restores the current and the original values from their own keys.
		outState.putString("appintmentTime", appointmentTime);
		outState.putString("originalTime", originalTime);
	}

}
