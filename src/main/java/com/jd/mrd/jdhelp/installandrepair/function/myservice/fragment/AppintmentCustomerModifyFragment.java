/*
 * Lets the customer side reschedule one service order. The order id and the original date and time
 * period come from saved state or arguments; they are shown, and the time periods for that date
 * are requested. Picking a new date requests the periods again, and each periods reply refills
 * three parallel lists that the period dialog and the submit step read by index. Submit requires a
 * period, a slot different from the original, a reason and a note. It then sends the request; on
 * success it sets AppointmentFragment.resultCode as the activity result and finishes the activity.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.TimeSection;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.installandrepair.util.Utils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户发起改约Fragment
 */
public class AppintmentCustomerModifyFragment extends BaseFragment {

	private View rootView;
	private TextView dateText;
	private TextView timeText;
	private TextView reasonText;
	private EditText reasonEdit;
	private Button submitButton;

	/**
	 * reasonNames and reasonCodes are parallel: the reason dialog takes the code at the same index
	 * as the chosen name, so both resource arrays must have the same length and order.
	 */
	private String[] reasonNames;
	private String[] reasonCodes;

	/** 服务时间段名称 */
	private ArrayList<String> timePeriodNames=new ArrayList<String>();
	/** 服务时间段ID */
	private ArrayList<String> timePeriodIds=new ArrayList<String>();
	/** 用于显示的时间段项 */
	private ArrayList<String> timeDisplayItems=new ArrayList<String>();

	private String appointmentTime;
	private String appointmentDate;
	
	/**
	 * Start date for the date picker; month is zero-based, as DatePickerDialog expects, and all
	 * three stay 0 if no date could be parsed.
	 */
	private int year, month, dayOfMonth;
	/**
	 * -1 means no selection; submitChange recomputes it from the period text shown, so a stale
	 * dialog choice does not decide what is sent.
	 */
	private int selectedTimeIndex=-1;//时间段选择项
	private int selectedReasonIndex=-1;//原因选择项
	
	/**
	 * Empty until the reason dialog sets it; submitChange refuses to send while it is empty.
	 */
	private String reasonId="";
	private String orderId="";
	
	/**
	 * These never change after initData, so submitChange can refuse a reschedule to the same date
	 * and period.
	 */
	private String originalDate;		//保存原始预约日期数据
	private String originalTime;		//保存原始预约时间段数据
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.install_appintment_customer_mid_modify_layout,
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
		
		//其他改约原因
		reasonNames = getResources().getStringArray(R.array.installandrepair_other_reson);
		reasonCodes = getResources().getStringArray(R.array.installandrepair_other_reson_code);
		// Saved state uses the same keys as the arguments, and onSaveInstanceState stores the
		// original date, so after a restore the working date falls back to the original and a date
		// picked before is not kept.
		if(savedInstanceState!=null){
			orderId = savedInstanceState.getString("imOrderId");
			appointmentDate = savedInstanceState.getString("appintmentData");//当前选择的改约时间
			originalDate = savedInstanceState.getString("appintmentData");	//保存原始预约日期数据
			appointmentTime = savedInstanceState.getString("appintmentTime");
			originalTime = savedInstanceState.getString("appintmentTime");	//保存原始预约时间段数据
		}else{
			orderId = getArguments().getString("imOrderId");
			appointmentDate = getArguments().getString("appintmentData");	//当前选择的改约时间
			/** 服务单的原始预约日期，用于判断用户须改约至不同于原始数据的新时间点 */			
			originalDate = getArguments().getString("appintmentData");	//保存原始预约日期数据
			appointmentTime = getArguments().getString("appintmentTime");
			originalTime = getArguments().getString("appintmentTime");	//保存原始预约时间段数据
		}
		
		// Expects year-month-day separated by "-". The month is lowered by 1 to match the picker's
		// zero-based month. Only a non-numeric part is caught, and the fields not yet parsed keep
		// their earlier values.
		if(appointmentDate!=null&&!"".equals(appointmentDate)){
			dateText.setText(appointmentDate);
			String[] split = appointmentDate.split("-");
			try {
				year = Integer.valueOf(split[0]);
				month = Integer.valueOf(split[1]) - 1;
				dayOfMonth = Integer.valueOf(split[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		if(appointmentTime!=null){
			timeText.setText(appointmentTime);
		}
		

		// 获取时间段
		InstallAndRepairSendRequsetControl.requestTimeSection(appointmentDate,
				true, mActivity, this);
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
		if (v.getId() == R.id.choose_data_text) {// 选择改约日期
			showDatePicker();
		} else if (v.getId() == R.id.choose_time_text) {// 选择改约时间段
			showTimeSectionDialog();
		} else if (v.getId() == R.id.reson_text) {// 选择改约原因
			showReasonDialog();
		} else if (v.getId() == R.id.submit_btn) {// 提交改约
			StatService.trackCustomKVEvent(mActivity, "install_appintment_appin_change_service", null);
			submitChange();
		}
	}

	@SuppressLint("NewApi")
	private void showDatePicker() {
		// The listener stores the zero-based month, rebuilds appointmentDate in the same
		// year-month-day shape and requests that date's periods. timeText is not cleared, so the
		// period name shown is looked up again in the new list at submit.
		DatePickerDialog datePicker = new DatePickerDialog(mActivity,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						AppintmentCustomerModifyFragment.this.year = year;
						AppintmentCustomerModifyFragment.this.month = monthOfYear;
						AppintmentCustomerModifyFragment.this.dayOfMonth = dayOfMonth;
						// Pads to two digits, so picker month 2 and day 5 become "03" and "05".
						DecimalFormat df = new DecimalFormat("00");
						// 拼接选择的预约日期字符串
						appointmentDate = AppintmentCustomerModifyFragment.this.year
								+ "-" + df.format(month + 1) + "-"
								+ df.format(AppintmentCustomerModifyFragment.this.dayOfMonth);
						dateText.setText(appointmentDate);
						// 根据用户选择的日期请求时间段
						InstallAndRepairSendRequsetControl.requestTimeSection(
								appointmentDate, false, mActivity,
								AppintmentCustomerModifyFragment.this);
					}
				}, year, month, dayOfMonth);
		int sdk = Utils.getSdkVersion();
		// The minimum is now minus one second, so today can still be picked while earlier days
		// cannot.
		if (sdk > 11) {
			// 不允许选择今天之前的日期
			Time time = new Time();
			time.setToNow();
			datePicker.getDatePicker().setMinDate(
					System.currentTimeMillis() - 1000);
		}
		datePicker.show();
	}

	private void showTimeSectionDialog() {

		
		// The dialog lists timeDisplayItems but shows timePeriodNames.get(which); both are filled
		// in the same loop, so each index names the same period. Before a periods reply arrives,
		// the list is empty.
		new AlertDialog.Builder(mActivity).setTitle(appointmentDate+"预约情况")
		.setSingleChoiceItems(timeDisplayItems.toArray(new String[]{}), selectedTimeIndex, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				timeText.setText(timePeriodNames.get(which));
				selectedTimeIndex=which;
				dialog.dismiss();
			}
		})
		.show();
	}

	private void showReasonDialog() {
		
		new AlertDialog.Builder(mActivity)
		.setTitle("另约原因：")
		.setSingleChoiceItems(reasonNames, selectedReasonIndex, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reasonText.setText(reasonNames[which]);
				selectedReasonIndex=which;
				
				reasonId=reasonCodes[which];
				dialog.dismiss();
			}
		}).show();
	}

	private void submitChange() {
		
		HashMap<String,String> params = new HashMap<String, String>();
		
		// The index comes from matching the shown text against the current names. If the date
		// changed and the new list lacks the shown name, the result is -1 and the user is asked to
		// pick a period.
		selectedTimeIndex=timePeriodNames.indexOf(timeText.getText().toString());
		if(selectedTimeIndex>-1){
			
			params.put("timePeriodId", timePeriodIds.get(selectedTimeIndex));
			params.put("timePeriod", timePeriodNames.get(selectedTimeIndex));
			
			// Date and period are concatenated and compared. Original date D with period P against
			// a chosen D and P gives equal strings and is rejected. Checks stop at the first
			// failure, in this order: period, same slot, reason, note.
			if((originalDate+originalTime).equals(appointmentDate+timePeriodNames.get(selectedTimeIndex))){
				toast("改约时间不能相同", Toast.LENGTH_LONG);
				return;
			}
		}else{
			toast("请选择时间段", Toast.LENGTH_LONG);
			return;
		}
		
		params.put("imOrderId", orderId );
		params.put("appointmentDate", appointmentDate );
		

		
		if(reasonId!=null&&!"".equals(reasonId)){
			params.put("changeAppointReasonId", reasonId );	//改约原因ID
			params.put("changeAppointReasonContent", reasonText.getText().toString() );//改约原因内容
		}else{
			toast("请选择另约原因", Toast.LENGTH_LONG);
			return;
		}
		
		// Only an empty note is refused; text made only of spaces still passes.
		String reson = reasonEdit.getText().toString();
		if(reson!=null&&!"".equals(reson)){
			params.put("changeAppointReasonContentMemo",reson );	//改约说明
		}else {
			toast("请填写原因说明", Toast.LENGTH_LONG);
			return;
		}
		
		InstallAndRepairSendRequsetControl.commitChangeReserveTime(params, mActivity, this);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String name) {
		super.onSuccessCallBack(t, name);
		// Replies are told apart by name suffix. A periods reply clears all three lists and
		// refills them in step, and each display item adds a tab and the booked count after the
		// period name.
		if (name.endsWith("timeSection")) {//时间段
			BusinessTimeSection businessTimeSection=(BusinessTimeSection) t;
			ArrayList<TimeSection> timeSections = businessTimeSection.getTimeSections();

			timePeriodNames.clear();
			timePeriodIds.clear();
			timeDisplayItems.clear();
			
			for (TimeSection timeSection : timeSections) {
				this.timePeriodNames.add(timeSection.getAppointmentPeriod());
				this.timePeriodIds.add(timeSection.getAppointmentPeriodId());
				this.timeDisplayItems.add(timeSection.getAppointmentPeriod()+"\t已预约"+timeSection.getReceiptCount()+"单");
			}
			
		}else if(name.endsWith("commitChangeReserveTime")){//提交改约
			toast("改约成功！", Toast.LENGTH_LONG);
			// AppointmentFragment.onActivityResult compares against this value to decide whether
			// to reload its list.
			mActivity.setResult(AppointmentFragment.resultCode);
			mActivity.finish();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imOrderId", orderId);
		// The original date is saved under the date key, not the newly picked one.
		outState.putString("appintmentData", originalDate);
		outState.putString("appintmentTime", appointmentTime);
	}
}
