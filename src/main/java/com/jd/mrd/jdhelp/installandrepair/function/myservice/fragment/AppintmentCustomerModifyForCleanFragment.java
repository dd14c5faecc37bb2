/*
 * A form for moving a cleaning appointment to a new date and time slot, with a required reason and
 * note. initData loads the current date and time from the arguments or saved state and requests
 * the time slots for that date; each new date picked in the date dialog requests the slots again.
 * The slot callback refills three parallel lists, and the time dialog and submitChange both look
 * up entries by a shared index in them. submitChange checks the fields in a fixed order, returns
 * after the first failing check, and otherwise sends commitChangeReserveTime; the matching success
 * callback sets the activity result and finishes it.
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

@SuppressWarnings("deprecation")
public class AppintmentCustomerModifyForCleanFragment extends BaseFragment  {

	private View rootView;
	private TextView dateText;
	private TextView timeText;
	private TextView reasonText;
	private EditText reasonEdit;
	private Button submitButton;
	private String[] otherReasons;
	private String[] otherReasonCodes;
	private String originalDate;
	private String originalTime;
	private String cleanType;
	
	/**
	 * Slot names as the server returns them; the time text is compared against these when
	 * submitting.
	 */
	private ArrayList<String> timePeriods = new ArrayList<String>();
	/**
	 * Server ids for the slots, index-aligned with timePeriods.
	 */
	private ArrayList<String> timePeriodIds = new ArrayList<String>();
	/**
	 * Dialog labels, each a slot name, a tab and the booked count, index-aligned with timePeriods.
	 */
	private ArrayList<String> timePeriodLabels = new ArrayList<String>();
	/**
	 * -1 means no slot is checked; submitChange overwrites this with the index of the shown time
	 * text.
	 */
	private int selectedTimeIndex = -1;
	private int selectedReasonIndex = -1;
	private String selectedReasonCode = "";
	private String orderId = "";
	/**
	 * year, month and day seed the date dialog; month is zero-based as the dialog expects.
	 */
	private int year;
	private int month;
	private int day;
	private String appointmentDate;
	private String appointmentTime;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.install_appintment_customer_mid_modify_layout, container,false);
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
		otherReasons = getResources().getStringArray(R.array.installandrepair_other_reson);
		otherReasonCodes = getResources().getStringArray(R.array.installandrepair_other_reson_code);
		if(savedInstanceState!=null){
			// originalDate and originalTime let submitChange reject an unchanged slot. Saved state
			// keeps them under their own keys, apart from the current values.
			orderId = savedInstanceState.getString("imOrderId");
			appointmentDate = savedInstanceState.getString("appintmentData");
			originalDate = savedInstanceState.getString("originalDate");
			appointmentTime = savedInstanceState.getString("appintmentTime");
			originalTime = savedInstanceState.getString("originalTime");
			cleanType = savedInstanceState.getString("cleanType");

		}else{
			orderId = getArguments().getString("imOrderId");
			appointmentDate = getArguments().getString("appintmentData");
			originalDate = getArguments().getString("appintmentData");
			appointmentTime = getArguments().getString("appintmentTime");
			originalTime = getArguments().getString("appintmentTime");
			cleanType = getArguments().getString("cleanType");
		}
		// The date is expected as year-month-day split on '-'.
		if(appointmentDate!=null && !"".equals(appointmentDate)){
			dateText.setText(appointmentDate);
			String[] dates = appointmentDate.split("-");
			try {
				year = Integer.valueOf(dates[0]);
				// The text month is one-based and the dialog month is zero-based, so "03" is
				// stored as 2.
				month = Integer.valueOf(dates[1]) - 1;
				day = Integer.valueOf(dates[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if(appointmentTime!=null){
			timeText.setText(appointmentTime);
		}
		// Fetches the slots for the starting date; until this callback arrives the slot lists are
		// empty and submitChange rejects every time.
		InstallAndRepairSendRequsetControl.requestTimeSection(appointmentDate,true,mActivity,AppintmentCustomerModifyForCleanFragment.this);		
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
		if(v.getId() == R.id.choose_data_text){
			showDatePicker();
		}else if(v.getId() == R.id.choose_time_text){
			showTimePeriodDialog();
		}else if(v.getId() == R.id.reson_text){
			showOtherReasonDialog();
		}else if(v.getId() == R.id.submit_btn){
			if(mActivity!=null){
			StatService.trackCustomKVEvent(mActivity,"install_appintment_appin_change_service", null);
			}
			submitChange();
		}
	}
	
	@SuppressLint("NewApi")
	private void showDatePicker() {

		// The listener stores the picked parts, rebuilds the date text and requests slots for the
		// new date.
		DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
				AppintmentCustomerModifyForCleanFragment.this.year = year;
				AppintmentCustomerModifyForCleanFragment.this.month = monthOfYear;
				AppintmentCustomerModifyForCleanFragment.this.day = dayOfMonth;
				DecimalFormat numfor = new DecimalFormat("00");
				// Month 2 and day 5 from the dialog format as "-03-05", because the month gets 1
				// added and both parts are padded to two digits.
				appointmentDate =  AppintmentCustomerModifyForCleanFragment.this.year + "-"+ numfor.format(AppintmentCustomerModifyForCleanFragment.this.month + 1)+ "-"+ numfor.format(AppintmentCustomerModifyForCleanFragment.this.day);
				dateText.setText(appointmentDate);
				//获取时间区间
				InstallAndRepairSendRequsetControl.requestTimeSection(appointmentDate,true,mActivity,AppintmentCustomerModifyForCleanFragment.this);		
			}
		}, year, month, day);
		// setMinDate is only called when the SDK version is above 11.
		if(Utils.getSdkVersion()>11){
		Time time = new Time();
		time.setToNow(); 
		DatePicker datePicker = datePickerDialog.getDatePicker();  
		// Sets the earliest date the picker allows to one second before the current time, which
		// keeps today selectable.
		datePicker.setMinDate(System.currentTimeMillis()-1000); 
		}
		datePickerDialog.show();
	}

	private void showTimePeriodDialog(){
		
		 // Lists the labels with booked counts, but the time text is set to the plain slot name at
		 // the same index.
		 new AlertDialog.Builder(mActivity)
	      .setTitle(appointmentDate+"预约情况")  
	      .setSingleChoiceItems(timePeriodLabels.toArray(new String[0]), selectedTimeIndex,new DialogInterface.OnClickListener() { 
	         public void onClick(DialogInterface dialog, int which) { 
	        	 timeText.setText(timePeriods.get(which));
	        	 selectedTimeIndex = which;
	        	 dialog.dismiss();
	         }  
	     }).show();  
		
	}
	
	
	private void showOtherReasonDialog(){
		
		 new AlertDialog.Builder(mActivity)
	      .setTitle("另约原因：")  
	      .setSingleChoiceItems(otherReasons, selectedReasonIndex,new DialogInterface.OnClickListener() { 
	         public void onClick(DialogInterface dialog, int which) { 
	        	 reasonText.setText(otherReasons[which]);
	        	 selectedReasonIndex = which;
	        	 selectedReasonCode = otherReasonCodes[which];
	        	 dialog.dismiss();
	         }  
	     }).show();  
		
	}
	
	private void submitChange(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cleanType", cleanType);
				
		// The index is taken from the shown text, so a starting time that matches a fetched slot
		// name counts as selected without opening the dialog.
		selectedTimeIndex = timePeriods.indexOf(timeText.getText().toString());
		if(selectedTimeIndex>-1){
			params.put("timePeriodId", timePeriodIds.get(selectedTimeIndex));
			params.put("timePeriod", timePeriods.get(selectedTimeIndex));
		}else{
			Toast.makeText(mActivity, "请选择时间段", Toast.LENGTH_LONG).show();
			return;
		}
		// Joins date and slot into one string on each side, so only a change of date or of slot
		// lets the request through.
		if((originalDate+originalTime).equals(appointmentDate+timePeriods.get(selectedTimeIndex))){
			Toast.makeText(mActivity, "改约时间不能相同", Toast.LENGTH_LONG).show();
			return;
		}
		params.put("imOrderId", orderId);
		params.put("appointmentDate",appointmentDate);
		
		// Reason checks come after the slot checks, so the toasts appear in the order time,
		// unchanged slot, reason, note.
		if(selectedReasonCode==null || "".equals(selectedReasonCode)){
			Toast.makeText(mActivity, "请选择另约原因", Toast.LENGTH_LONG).show();
			return;
		}
		params.put("changeAppointReasonId", selectedReasonCode);
		params.put("changeAppointReasonContent",reasonText.getText().toString());
		String comment = reasonEdit.getText().toString();
		if(comment!=null && !"".equals(comment)){
			params.put("changeAppointReasonContentMemo",comment);
		}else{
			Toast.makeText(mActivity, "请填写原因说明", Toast.LENGTH_LONG).show();
			return;
		}
		// Sends cleanType, slot id and name, order id, date, reason id and text and the note.
		InstallAndRepairSendRequsetControl.commitChangeReserveTime(params,mActivity,AppintmentCustomerModifyForCleanFragment.this);
		
	}
	
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// Callbacks are told apart by the suffix of their tag.
		if(tag.endsWith("timeSection")){
			BusinessTimeSection businessTimeSection = (BusinessTimeSection)t;
			ArrayList<TimeSection> timeSections = businessTimeSection.getTimeSections();
			// The lists are cleared first so that slots for a new date replace the old ones rather
			// than follow them, which keeps the three lists index-aligned.
			timePeriods.clear();
			timePeriodIds.clear();
			timePeriodLabels.clear();
			for (TimeSection timeSection : timeSections) {
				timePeriods.add(timeSection.getAppointmentPeriod());
				timePeriodIds.add(timeSection.getAppointmentPeriodId());
				timePeriodLabels.add(timeSection.getAppointmentPeriod()+"\t"+"已预约"+timeSection.getReceiptCount()+"单");
			}
		}else if(tag.endsWith("commitChangeReserveTime")){
			Toast.makeText(mActivity, "改约成功！", Toast.LENGTH_LONG).show();
			mActivity.setResult(AppointmentFragment.resultCode);
			mActivity.finish();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The current and original values are saved under separate keys, which initData reads back
		// on restore.
		super.onSaveInstanceState(outState);
		outState.putString("imOrderId", orderId);
		outState.putString("appintmentData", appointmentDate);
		outState.putString("appintmentTime", appointmentTime);
		outState.putString("originalDate", originalDate);
		outState.putString("originalTime", originalTime);
		outState.putString("cleanType", cleanType);
	}
	
}
