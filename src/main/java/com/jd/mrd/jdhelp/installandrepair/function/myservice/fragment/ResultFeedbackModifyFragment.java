/*
 * Lets the user move an order's appointment to a new date, time slot and reason. initData reads
 * the order and order type from saved state or arguments, shows the current date and slot, and
 * asks the server for that date's slots. Picking a date rebuilds serviceDate and asks for slots
 * again. Each slot response in onSuccessCallBack refills three parallel lists (slot names, slot
 * ids and display labels), which pickTime and submitChange read by a shared index. submitChange
 * checks, in order, for a slot, a change from the original appointment, a reason code and a memo
 * before it sends the request. A successful submit sets result 102 and closes the activity.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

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

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.TimeSection;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.installandrepair.util.Utils;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 结果反馈-改约时间
 */
public class ResultFeedbackModifyFragment extends BaseFragment{
	
	private View rootView;
	private TextView dateText;
	private TextView timeText;
	private TextView reasonText;
	private EditText reasonEdit;
	private Button submitButton;
	private Button sureDateButton;
	private OrderInfo order;
	/**
	 * Set once in initData from the order. submitChange compares them with the new choice so that
	 * an unchanged appointment is refused.
	 */
	private String originalServiceDate;//原预约时间
	private String originalServiceTime;
	private String serviceDate;
	private String serviceTime;
	/**
	 * Seed values for the date picker. month is zero-based, as DatePicker expects, so a month part
	 * of 03 in the order's date is stored as 2.
	 */
	private int year,month,day;
	/**
	 * Only read, restored and sent when orderType is "21" or "22".
	 */
	private String cleanType = "";
	private String imOrderId;//保存orderId
	private String orderType = "";
	private String[] reasonNames;
	private String[] reasonCodes;
	/**
	 * -1 leaves no item preselected in the reason dialog. reasonId stays empty until a reason is
	 * picked, and submitChange refuses to send while it is empty.
	 */
	private int reasonIndex = -1;
	private String reasonId = "";
	/**
	 * timeSlots, timeSlotIds and timeSlotLabels are filled together, so one index names the same
	 * slot in all three.
	 */
	private ArrayList<String> timeSlots = new ArrayList<String>();//后台返回的所有时间段
	private ArrayList<String> timeSlotIds = new ArrayList<String>();//后台返回的所有时间段id
	private ArrayList<String> timeSlotLabels = new ArrayList<String>();//展示在界面上的所有时间段标签
	/**
	 * -1 means no slot is highlighted when the slot dialog opens. submitChange recomputes it from
	 * the shown text.
	 */
	private int selectedTimeIndex = -1;//当前选择的时间段

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.install_repair_result_modify_layout, container, false);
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
		dateText = (TextView)rootView.findViewById(R.id.choose_data_text);
		timeText = (TextView)rootView.findViewById(R.id.choose_time_text);
		reasonText = (TextView)rootView.findViewById(R.id.reson_text);
		reasonEdit = (EditText)rootView.findViewById(R.id.reson_edit);
		sureDateButton = (Button)rootView.findViewById(R.id.sure_data_btn);
		submitButton = (Button)rootView.findViewById(R.id.submit_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Returning here leaves the order, the reason arrays and the slot lists unloaded, and no
		// slot request is sent.
		if(this.getArguments()==null){
			return;
		}
		reasonNames = getResources().getStringArray(R.array.installandrepair_other_reson);
		reasonCodes = getResources().getStringArray(R.array.installandrepair_other_reson_code);
		// Saved state is read first, so a recreated fragment uses the values written in
		// onSaveInstanceState rather than the original arguments.
		if(savedInstanceState!=null){
			order = savedInstanceState.getParcelable("order");
			orderType = savedInstanceState.getString("orderType");
		}else{
			order = this.getArguments().getParcelable("order");
			orderType= this.getArguments().getString("orderType");
		}
		
		if("21".equals(orderType)||
				"22".equals(orderType)){
			if(savedInstanceState!=null){
				cleanType= savedInstanceState.getString("cleanType");
			}else{
				cleanType= this.getArguments().getString("cleanType");
			}
		}
		imOrderId = order.getImOrderId();
		serviceDate = order.getServiceDate();//预约日期
		originalServiceDate = order.getServiceDate();//预约日期
		// Expects a date of the form year-month-day. A part that is not a number is caught, and
		// the fields it would have set keep their earlier values (0 at first).
		if(serviceDate!=null&&!"".equals(serviceDate)){
			dateText.setText(serviceDate);
			String temp[] = serviceDate.split("-");
			try {
				year = Integer.valueOf(temp[0]);
				month = Integer.valueOf(temp[1])-1;
				day = Integer.valueOf(temp[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		serviceTime = order.getServiceTime();
		originalServiceTime = order.getServiceTime();//预约时间段
		if(serviceTime!=null){
			timeText.setText(serviceTime);
		}

		// Asks for the slots of the order's current date. The answer reaches onSuccessCallBack
		// under a tag that ends in "timeSection".
		InstallAndRepairSendRequsetControl.requestTimeSection(serviceDate,true,mActivity,ResultFeedbackModifyFragment.this);
	}

	@Override
	public void setListener() {
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		reasonText.setOnClickListener(this);
		sureDateButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()==R.id.choose_data_text){
			pickDate();
		}else if(v.getId()==R.id.choose_time_text){
			pickTime();
		}else if(v.getId()==R.id.reson_text){
			pickReason();
		}else if(v.getId()==R.id.submit_btn){
			// The event is logged before any checks, so every tap is counted, even one that fails
			// validation.
			StatService.trackCustomKVEvent(mActivity,
					"install_appintment_feedback_change_service",
					null);
			submitChange();
		}
	}

	private void submitChange() {
		HashMap<String, String> param = new HashMap<String, String>();
		if("21".equals(orderType)||
				"22".equals(orderType)){
			param.put("cleanType", cleanType);
		}
		
		// The slot is found by the shown text, not by the dialog index. The order's own time
		// therefore counts as chosen when it matches a slot name returned for the current date;
		// otherwise the user is told to pick a slot.
		selectedTimeIndex = timeSlots.indexOf(timeText.getText().toString());
		if(selectedTimeIndex>-1){
			param.put("timePeriodId", timeSlotIds.get(selectedTimeIndex));
			param.put("timePeriod", timeSlots.get(selectedTimeIndex));//时间段名称,也就是显示给用户看的
			// A new date and slot that equal the original pair when joined as strings are refused.
			if((originalServiceDate+originalServiceTime).equals(serviceDate+timeSlots.get(selectedTimeIndex))){
				toast("改约时间不能相同",1);
				return;
			}
		}else{
			toast("请选择时间段",1);
			return;
		}
		// Every failed check shows a toast and returns before the request, so nothing is sent
		// until all checks pass.
		param.put("imOrderId", imOrderId);
		param.put("appointmentDate", serviceDate);
		if(TextUtils.isEmpty(reasonId)){
			toast("请选择另约原因",1);
			return;
		}
		param.put("changeAppointReasonId", reasonId);
		// The reason text sent is the name shown for the chosen reason; its code goes in
		// changeAppointReasonId.
		param.put("changeAppointReasonContent", reasonText.getText().toString());
		String reasonContent = reasonEdit.getText().toString();
		if(TextUtils.isEmpty(reasonContent)){
			toast("请填写原因说明",1);
			return;
		}
		param.put("changeAppointReasonContentMemo", reasonContent);
		InstallAndRepairSendRequsetControl.commitChangeReserveTime(param,
				mActivity, ResultFeedbackModifyFragment.this);
	}

	/**
	 * 选择日期
	 */
	@SuppressLint("NewApi")
	private void pickDate(){
		DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				//预约日期
				ResultFeedbackModifyFragment.this.year = year;
				ResultFeedbackModifyFragment.this.month = monthOfYear;
				ResultFeedbackModifyFragment.this.day = dayOfMonth;
				// Pads month and day to two digits. monthOfYear 2 is shifted to 3 and written
				// "03", and day 5 is written "05".
				DecimalFormat df = new DecimalFormat("00");
				serviceDate = ResultFeedbackModifyFragment.this.year+"-"+df.format(ResultFeedbackModifyFragment.this.month+1)+"-"+df.format(ResultFeedbackModifyFragment.this.day);
				dateText.setText(serviceDate);
				// A new date needs its own slots; the three lists are replaced when the response
				// arrives.
				InstallAndRepairSendRequsetControl.requestTimeSection(serviceDate,false,mActivity,ResultFeedbackModifyFragment.this);
				
			}
		}, this.year, this.month, this.day);
		// setMinDate needs API 11 or later. The limit is now minus one second, so today stays
		// selectable and earlier days are blocked.
		if(Utils.getSdkVersion()>11){
			Time time = new Time();
			time.setToNow();
			dialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);//设置date为今天
		}
		dialog.show();
	}

	/**
	 * 选择时间段
	 */
	private void pickTime(){
		
		// The dialog shows labels with booking counts, but a choice writes only the bare slot name
		// into timeText, so the indexOf lookup in submitChange can match it against timeSlots.
		new AlertDialog.Builder(mActivity).setTitle(serviceDate+"预约情况").setSingleChoiceItems(timeSlotLabels.toArray(new String[0]), selectedTimeIndex, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				timeText.setText(timeSlots.get(which));
				dialog.dismiss();
				selectedTimeIndex = which;
			}
			
		}).show();
				
	}
	
	/**
	 * 选择理由
	 */
	private void pickReason(){
		new AlertDialog.Builder(mActivity).setTitle("另约原因：").setSingleChoiceItems(reasonNames, reasonIndex, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// reasonNames and reasonCodes come from paired resource arrays, so the chosen
				// index maps a shown name to its code.
				reasonText.setText(reasonNames[which]);
				reasonIndex = which;
				dialog.dismiss();
				reasonId = reasonCodes[reasonIndex];
			}
			
		}).show();
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// Responses are routed by tag suffix: one tag for the submit result and one for the slot
		// list.
		if(tag.endsWith("commitChangeReserveTime")){
			toast("改约成功",1);
			// Result code 102 tells the calling activity that the appointment was changed.
			mActivity.setResult(102);
			mActivity.finish();
		}else if(tag.endsWith("timeSection")){
			// The lists are cleared first, so the slots of a previously picked date do not remain.
			// A slot P with receipt count 3 is labelled "P\t已预约3单".
			BusinessTimeSection section = (BusinessTimeSection) t;
			ArrayList<TimeSection> result = section.getTimeSections();
			timeSlots.clear();
			timeSlotIds.clear();
			timeSlotLabels.clear();
			for(TimeSection s:result){
				timeSlots.add(s.getAppointmentPeriod());
				timeSlotIds.add(s.getAppointmentPeriodId());
				timeSlotLabels.add(s.getAppointmentPeriod()+"\t已预约"+s.getReceiptCount()+"单");
			}
		}
	}



	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These three values are the ones initData reads back before it falls back to the
		// arguments.
		outState.putParcelable("order", order);
		outState.putString("orderType", orderType);
		outState.putString("cleanType", cleanType);
	}

}
