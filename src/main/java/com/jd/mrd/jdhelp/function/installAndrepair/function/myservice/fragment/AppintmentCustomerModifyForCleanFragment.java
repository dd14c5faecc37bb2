/*
 * Moves a cleaning-service appointment to another date and time period, with a chosen reason and a
 * written note, and posts the change. onActivityCreated binds the views, then redirectToLogin
 * reads the arguments, fills the date and time fields and asks requestTimeSections for the periods
 * of the current date, and only then are listeners set. The time-sections reply fills three
 * parallel lists in onSuccessCallBack (plain periods, their ids and dialog labels with booking
 * counts), which all share one index. submitChange maps the shown time text back to that index,
 * then checks the period, the change, the reason and the note in that order before handing the map
 * to submitReschedule. A successful reschedule reply closes the activity with a refresh result.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessTimeSection;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.TimeSection;
import com.jd.mrd.jdhelp.function.installAndrepair.util.MobilePhoneUrils;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 业主中预约的我的服务单，改约时间界面
 */
public class AppintmentCustomerModifyForCleanFragment extends BaseFragment {
	// 改约时间，选择改约日期的控件
	TextView chooseDateText;
	// 改约时间，选择改约时间段的控件
	TextView chooseTimeText;
	// 改约时间，选择改约原因的控件
	TextView reasonText;
	// 改约的备注
	private EditText reasonEdit;
	// 改约提交按钮
	private Button submitButton;
	// 预约日期
	String appointmentDate;
	// 预约时间
	private String appointmentTime;
	// 时间段集合
	ArrayList<String> timePeriods = new ArrayList<String>();
	/**
	 * Period ids kept at the same index as timePeriods; submitChange reads the id at the index it
	 * finds in timePeriods.
	 */
	private ArrayList<String> timePeriodIds = new ArrayList<String>();
	/**
	 * Dialog rows of the form period + tab + booking count; they are shown in the dialog but never
	 * matched on submit.
	 */
	private ArrayList<String> timePeriodLabels = new ArrayList<String>();
	
	// 选择了某天的年份
	int pickedYear;
	// 选择了某天的月份
	int pickedMonth;
	// 选择了某天的天
	int pickedDay;
	// 选择的时间段索引，在时间段选择对话框中
	int selectedPeriodIndex = -1;
	// 改约原因
	String[] otherReasons;
	// 改约原因代码
	String[] otherReasonCodes;
	// 改约原因索引
	int selectedReasonIndex = -1;
	/**
	 * Starts empty, so submitChange stops at the reason check until a non-empty code is stored
	 * here.
	 */
	String reasonId = "";

	// 原预约日期
	private String originalDate;
	// 原预约时间
	private String originalTime;
	/**
	 * Read from the arguments and sent as is in every change request, even when null.
	 */
	private String cleanType;
	// 订单号
	private String imOrderId = "";
	/**
	 * Replaced on every request, so the time-section and change requests never share fields.
	 */
	private Map<String, Object> requestParams;

	// 查询指定日期的时间段
	static void access$4600(AppintmentCustomerModifyForCleanFragment fragment, String date) {
		// Static entry that lets code holding only a fragment reference reload the periods for a
		// new date.
		fragment.requestTimeSections(date);
	}

	/**
	 * 设置日期选择的最小时间，不能选择之前的日期
	 * 
	 */
	@SuppressLint("NewApi")
	private void showDatePicker() {
		// Opens on pickedYear, pickedMonth and pickedDay, with the month zero-based as
		// redirectToLogin stores it. CleanDateSetListener gets this fragment to handle the picked
		// date.
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new CleanDateSetListener(this), pickedYear, pickedMonth,
				pickedDay);
		// 系统版本大于11时，才设置最小时间
		if (MobilePhoneUrils.getSdkVersion() > 11) {
			// The minimum date is now minus the hour of day times one minute. At hour 15 that is
			// 15 × 60 × 1000 = 900000 ms, a quarter hour back, so earlier days are blocked while
			// today stays selectable.
			Time now = new Time();
			now.setToNow();
			dialog.getDatePicker().setMinDate(
					System.currentTimeMillis() - now.hour * 60 * 1000);
		}
		dialog.show();
	}

	/**
	 * 显示时间段对话框，包括时间段和对话框
	 * 
	 */
	private void showTimePeriodDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The list is empty until a time-sections reply has been handled.
		builder.setTitle(appointmentDate + "预约情况");
		// The labels are shown, not the plain periods, so each row includes its booking count.
		String[] datas = timePeriodLabels.toArray(new String[] {});
		// submitChange overwrites selectedPeriodIndex, so after a failed submit the dialog
		// preselects whatever index it found.
		builder.setSingleChoiceItems(datas, selectedPeriodIndex,
				new CleanPeriodChoiceListener(this));
		builder.show();
	}

	/**
	 * 显示改约原因的单选对话框
	 * 
	 */
	private void showReasonDialog() {
		AlertDialog.Builder modifyReasonbuilder = new AlertDialog.Builder(activity);
		modifyReasonbuilder.setTitle("另约原因：");
		// The reasons come from other_reson; CleanReasonChoiceListener handles the choice.
		modifyReasonbuilder.setSingleChoiceItems(otherReasons,
				selectedReasonIndex, new CleanReasonChoiceListener(this));
		modifyReasonbuilder.show();
	}

	/**
	 * 提交改约信息，判断改约时间和信息不能为null和空，提交用户的改约信息
	 * 
	 */
	private void submitChange() {
		HashMap<String, String> requestChange = new HashMap<String, String>();
		// cleanType goes into the map first, whatever its value.
		requestChange.put("cleanType", cleanType);
		// 设置预约信息
		selectedPeriodIndex = timePeriods.indexOf(chooseTimeText.getText()
				.toString());
		// The index comes from matching the shown time text against the plain periods. Label text,
		// or any text not among the loaded periods, gives -1 and the "select a period" toast.
		if (selectedPeriodIndex > -1) {
			requestChange.put("timePeriodId",timePeriodIds.get(selectedPeriodIndex));
			requestChange.put("timePeriod", timePeriods.get(selectedPeriodIndex));
			// Rejects an unchanged slot: when the date is still the original and the found period
			// equals the original time string, the two joined strings match and nothing is sent.
			if ((originalDate + originalTime).equals(appointmentDate
					+ timePeriods.get(selectedPeriodIndex))) {
				Toast.makeText(activity, "改约时间不能相同", Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			Toast.makeText(activity, "请选择时间段", Toast.LENGTH_LONG).show();
			return;
		}
		requestChange.put("imOrderId", imOrderId);
		requestChange.put("appointmentDate", appointmentDate);// 预约日期
		// The reason and the note are checked only after the period passes, so the user sees one
		// missing field at a time.
		if (reasonId == null || "".equals(reasonId)) {
			Toast.makeText(activity, "请选择另约原因", Toast.LENGTH_LONG).show();
			return;
		}
		requestChange.put("changeAppointReasonId", reasonId);// 另约原因id
		// The reason content is the text reasonText currently displays.
		requestChange.put("changeAppointReasonContent", reasonText.getText()
				.toString());// 另约原因内容
		String editReason = reasonEdit.getText().toString();// 另约说明
		// The note is mandatory here; an empty edit box blocks the submit.
		if (editReason == null || "".equals(editReason)) {
			Toast.makeText(activity, "请填写原因说明", Toast.LENGTH_LONG).show();
			return;
		}
		requestChange.put("changeAppointReasonContentMemo", editReason);
		submitReschedule(requestChange);
	}

	private String timeSectionTag = "timeSection";
	/**
	 * 把预约时间段请求发送到网络，获取响应
	 * 
	 * @param appointmentDate
	 */
	private void requestTimeSections(String appointmentDate) {
		// Here appointmentDate sits at the top level of the body, not under param. It is passed as
		// is, so a missing date argument sends null.
		requestParams = new HashMap<String, Object>();
		requestParams.put("method", "getOrderCountByTimeSection4OpenSevV3");
		// 查询日期，格式:yyyy-MM-dd
		requestParams.put("appointmentDate", appointmentDate);
		requestParams.put("service",
				"com.jd.las.im.appserver.service.me.IMOrderCountService");

		RequestBean<BusinessTimeSection> requestBean = new RequestBean<BusinessTimeSection>(
				BusinessTimeSection.class);
		requestBean.setBodyMap(requestParams);
		// The tag routes the reply to the period branch of onSuccessCallBack.
		requestBean.setTag(timeSectionTag);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new CleanPeriodTypeReference(this));
		RequestSender.sendBusinessPost(requestBean, this.activity);
	}
	private String commitChangeTag = "commitChangeReserveTime";

	/**
	 * 把改约请求发送到网络，获取响应
	 * 
	 * @param requestChange
	 */
	private void submitReschedule(Map<String, String> requestChange) {
		requestParams = new HashMap<String, Object>();
		// Clean orders use commitChangeReserveTime4Clean, with the fields nested under param.
		requestParams.put("method", "commitChangeReserveTime4Clean");
		requestParams.put("service",
				"com.jd.las.im.appserver.service.app.ReserveService");
		requestParams.put("param", requestChange);
		RequestBean<BusinessBean> requestBean = new RequestBean<BusinessBean>(
				BusinessBean.class);
		// The tag routes the reply to the success branch of onSuccessCallBack.
		requestBean.setTag(commitChangeTag);
		requestBean.setBodyMap(requestParams);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new CleanRescheduleTypeReference(this));
		RequestSender.sendBusinessPost(requestBean, this.activity);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String arg1) {
		super.onSuccessCallBack(t, arg1);
		// 获取预约时间段
		if (arg1.endsWith(timeSectionTag)) {
			// "timeSection" and "commitChangeReserveTime" do not end with each other, so each
			// reply reaches only one branch, and this cast is reached only for the time-section
			// tag.
			BusinessTimeSection content = (BusinessTimeSection) t;
			ArrayList<TimeSection> timeSections = content.getTimeSections();
			// All three lists are cleared together and refilled in one loop, which keeps their
			// indices aligned; a reply for a new date replaces the old periods.
			timePeriods.clear();
			timePeriodIds.clear();
			timePeriodLabels.clear();
			for (TimeSection timeSection : timeSections) {
				// 时段数组
				timePeriods.add(timeSection.getAppointmentPeriod());
				// 时段id数组
				timePeriodIds.add(timeSection.getAppointmentPeriodId());
				// 选时间段的对话框上，要包括已预约的单数
				timePeriodLabels.add(timeSection.getAppointmentPeriod()
						+ "\t已预约" + timeSection.getReceiptCount() + "单");
			}
		} else if (arg1.endsWith(commitChangeTag)) {
			Toast.makeText(activity, "改约成功！", Toast.LENGTH_LONG).show();
			// Returns refreshResultCode to the caller before closing the host activity.
			activity.setResult(AppointmentFragment.refreshResultCode);
			activity.finish();
		}
	}

	/**
	 * Needs the views from showAccountErrorDialog, so it runs last in onActivityCreated.
	 */
	public void setListeners() {
		// 改约日期控件的点击监听事件
		chooseDateText.setOnClickListener(this);
		// 改约时间段控件的点击监听事件
		chooseTimeText.setOnClickListener(this);
		// 改约原因控件的点击监听事件
		reasonText.setOnClickListener(this);
		// 提交按钮的监听事件
		submitButton.setOnClickListener(this);
	}

	/**
	 * 获取界面控件的句柄
	 */
	public void showAccountErrorDialog() {
		// 改约日期
		chooseDateText = (TextView) rootView.findViewById(R.id.choose_data_text);
		// 改约时间段
		chooseTimeText = (TextView) rootView.findViewById(R.id.choose_time_text);
		// 改约原因
		reasonText = (TextView) rootView.findViewById(R.id.reson_text);
		// 改约原因说明
		reasonEdit = (EditText) rootView.findViewById(R.id.reson_edit);
		// 改约提交按钮
		submitButton = (Button) rootView.findViewById(R.id.submit_btn);
	}

	/**
	 * Set in onCreateView and used by showAccountErrorDialog to find the views.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view ids looked up in showAccountErrorDialog must exist in this layout.
		rootView = inflater.inflate(R.layout.install_appintment_customer_mid_modify_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showAccountErrorDialog();
		redirectToLogin();
		setListeners();
	}

	/**
	 * 读取参数，初始化界面数据并查询时间段
	 */
	public void redirectToLogin() {
		// The reason list and its codes are loaded before any argument is read.
		otherReasons = getResources().getStringArray(R.array.other_reson);
		otherReasonCodes = getResources().getStringArray(R.array.other_reson_code);

		imOrderId = getArguments().getString("imOrderId");
		appointmentDate = getArguments().getString("appintmentData");
		// originalDate and originalTime keep the starting slot for the unchanged-slot check in
		// submitChange.
		originalDate = getArguments().getString("appintmentData");
		cleanType = getArguments().getString("cleanType");
		// A null date skips the split and leaves year, month and day at 0 for the date picker.
		if (appointmentDate != null) {
			chooseDateText.setText(appointmentDate);
			// Expects yyyy-MM-dd: a month part of "03" gives pickedMonth 2, because
			// DatePickerDialog counts months from 0.
			String[] splitDate = appointmentDate.split("-");
			pickedYear = Integer.valueOf(splitDate[0]);
			pickedMonth = Integer.valueOf(splitDate[1]) - 1;
			pickedDay = Integer.valueOf(splitDate[2]);
		}
		appointmentTime = getArguments().getString("appintmentTime");
		originalTime = getArguments().getString("appintmentTime");
		// A null time leaves the time text as the layout set it.
		if (appointmentTime != null) {
			chooseTimeText.setText(appointmentTime);
		}
		// The periods are fetched even when the date argument is null.
		requestTimeSections(appointmentDate);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit_btn:
			// The analytics event needs the activity; submitChange runs even without it.
			if (activity != null) {
				StatService.trackCustomKVEvent(activity,
						"install_appintment_appin_change_service", null);
			}
			submitChange();
			break;
		case R.id.reson_text:
			showReasonDialog();
			break;
		case R.id.choose_data_text:
			showDatePicker();
			break;
		case R.id.choose_time_text:
			showTimePeriodDialog();
			break;
		default:
			break;
		}
	}
}
