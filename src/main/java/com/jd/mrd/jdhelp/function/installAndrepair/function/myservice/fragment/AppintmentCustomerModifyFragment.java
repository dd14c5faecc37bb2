/*
 * Moves a regular service appointment to another date and time period, with a chosen reason and a
 * written note, and posts the change. It follows the same path as the clean variant but sends no
 * cleanType and calls commitChangeReserveTime. onActivityCreated binds the views, then
 * redirectToLogin reads the arguments, shows the current date and time and requests the periods
 * for that date, and then listeners are set. onSuccessCallBack fills parallel lists of periods,
 * ids and labels that share one index. submitChange uses that index to look up the id before
 * validating and posting.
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
public class AppintmentCustomerModifyFragment extends BaseFragment {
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
	// 改约原因代码
	String[] otherReasonCodes;
	// 时间段集合
	ArrayList<String> timePeriodsList = new ArrayList<String>();
	/**
	 * Holds the ids in the same order as timePeriodsList; submitChange looks up the id by the
	 * index it finds there.
	 */
	private ArrayList<String> timePeriodIds = new ArrayList<String>();
	/**
	 * Rows shown in the period dialog, each a period followed by its booking count; never used for
	 * matching.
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
	// 改约原因索引
	int selectedReasonIndex = -1;
	/**
	 * Empty at start, so submitChange shows the "select a reason" toast until a non-empty code is
	 * stored.
	 */
	String reasonId = "";

	// 原预约日期
	private String originalDate;
	// 订单号
	private String imOrderId = "";
	// 原预约时间
	private String originalTime;
	/**
	 * A fresh map is built for each request, so one request's fields never leak into the other.
	 */
	private Map<String, Object> requestParams;

	// 查询指定日期的时间段
	static void access$4600(AppintmentCustomerModifyFragment fragment, String date) {
		// Static helper that reloads the periods for a given date on the given fragment.
		fragment.requestTimeSections(date);
	}

	/**
	 * 设置日期选择的最小时间，不能选择之前的日期
	 * 
	 */
	@SuppressLint("NewApi")
	private void showDatePicker() {
		// The dialog starts at the stored year, zero-based month and day; DateSetListener receives
		// this fragment to handle the pick.
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new DateSetListener(this), pickedYear, pickedMonth,
				pickedDay);
		// 系统版本大于11时，才设置最小时间
		if (MobilePhoneUrils.getSdkVersion() > 11) {
			// The minimum is now minus the hour of day in minutes: at hour 9, 9 × 60 × 1000 =
			// 540000 ms back. Past days cannot be picked, and today can.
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
		// Until the time-sections reply arrives, the lists are empty and the dialog shows no rows.
		builder.setTitle(appointmentDate + "预约情况");
		// Rows come from the labels, so each shows its booking count beside the period.
		String[] datas = timePeriodLabels.toArray(new String[] {});
		// PeriodChoiceListener handles the tapped row; selectedPeriodIndex preselects a row, or
		// none at -1.
		builder.setSingleChoiceItems(datas, selectedPeriodIndex,
				new PeriodChoiceListener(this));
		builder.show();
	}

	/**
	 * 显示改约原因的单选对话框
	 * 
	 */
	private void showReasonDialog() {
		AlertDialog.Builder modifyReasonbuilder = new AlertDialog.Builder(activity);
		modifyReasonbuilder.setTitle("另约原因：");
		// The reason rows come from other_reson and are handled by ReasonChoiceListener.
		modifyReasonbuilder.setSingleChoiceItems(otherReasons,
				selectedReasonIndex, new ReasonChoiceListener(this));
		modifyReasonbuilder.show();
	}

	/**
	 * 提交改约信息，判断改约时间和信息不能为null和空，提交用户的改约信息
	 * 
	 */
	private void submitChange() {
		// 请求参数map，包括改约时间段id、改约时间段和预约日期
		HashMap<String, String> requestChange = new HashMap<String, String>();// 请求参数集合
		// The shown time text is matched against the plain periods, not the labels; no match gives
		// -1.
		selectedPeriodIndex = timePeriodsList.indexOf(chooseTimeText.getText().toString());
		if (selectedPeriodIndex > -1) {
			requestChange.put("timePeriodId",timePeriodIds.get(selectedPeriodIndex));
			requestChange.put("timePeriod", timePeriodsList.get(selectedPeriodIndex));
			// Blocks a change that keeps both the original date and the original period, by
			// comparing the two joined strings.
			if ((originalDate + originalTime).equals(appointmentDate
					+ timePeriodsList.get(selectedPeriodIndex))) {
				Toast.makeText(activity, "改约时间不能相同", Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			Toast.makeText(activity, "请选择时间段", Toast.LENGTH_LONG).show();
			return;
		}
		requestChange.put("imOrderId", imOrderId);
		requestChange.put("appointmentDate", appointmentDate);// 预约日期
		// The checks run one at a time, in a fixed order: period, same slot, reason, note.
		if (reasonId == null || "".equals(reasonId)) {
			Toast.makeText(activity, "请选择另约原因", Toast.LENGTH_LONG).show();
			return;
		}
		requestChange.put("changeAppointReasonId", reasonId);// 另约原因id
		// The reason content is read from the text reasonText shows.
		requestChange.put("changeAppointReasonContent", reasonText.getText().toString());// 另约原因内容
		String editReason = reasonEdit.getText().toString();// 另约说明
		// An empty note blocks the submit; the note cannot be left out.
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
		// The date goes straight into the body, not under param, and is sent even if null.
		requestParams = new HashMap<String, Object>();
		requestParams.put("method", "getOrderCountByTimeSection4OpenSevV3");
		requestParams.put("appointmentDate", appointmentDate);// 查询日期，格式:yyyy-MM-dd
		requestParams.put("service","com.jd.las.im.appserver.service.me.IMOrderCountService");
		
		RequestBean<BusinessTimeSection> requestBean = new RequestBean<BusinessTimeSection>(
				BusinessTimeSection.class);
		requestBean.setBodyMap(requestParams);
		// This tag sends the reply into the period branch of onSuccessCallBack.
		requestBean.setTag(timeSectionTag);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new PeriodTypeReference(this));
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
		// Regular orders use commitChangeReserveTime; the fields sit under param.
		requestParams.put("method", "commitChangeReserveTime");
		requestParams.put("service","com.jd.las.im.appserver.service.app.ReserveService");
		requestParams.put("param", requestChange);
		RequestBean<BusinessBean> requestBean = new RequestBean<BusinessBean>(
				BusinessBean.class);
		// This tag sends the reply into the success branch of onSuccessCallBack.
		requestBean.setTag(commitChangeTag);
		requestBean.setBodyMap(requestParams);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new RescheduleTypeReference(this));
		RequestSender.sendBusinessPost(requestBean, this.activity);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String arg1) {
		super.onSuccessCallBack(t, arg1);
		// 获取预约时间段
		if (arg1.endsWith(timeSectionTag)) {
			// Cast only on the time-section tag, whose request was built for BusinessTimeSection.
			BusinessTimeSection content = (BusinessTimeSection) t;
			ArrayList<TimeSection> timeSections = content.getTimeSections();
			// Clearing and refilling all three lists in one loop keeps them index-aligned; each
			// reply replaces the periods of the previous date.
			timePeriodsList.clear();
			timePeriodIds.clear();
			timePeriodLabels.clear();
			for (TimeSection timeSection : timeSections) {
				// 时段数组
				timePeriodsList.add(timeSection.getAppointmentPeriod());
				// 时段id数组
				timePeriodIds.add(timeSection.getAppointmentPeriodId());
				// 选时间段的对话框上，要包括已预约的单数
				timePeriodLabels.add(timeSection.getAppointmentPeriod()
						+ "\t已预约" + timeSection.getReceiptCount() + "单");
			}
		} else if (arg1.endsWith(commitChangeTag)) {
			Toast.makeText(activity, "改约成功！", Toast.LENGTH_LONG).show();
			// Hands refreshResultCode back to the caller, then closes the host activity.
			activity.setResult(AppointmentFragment.refreshResultCode);
			activity.finish();
		}
	}

	/**
	 * Depends on the view fields set by showAccountErrorDialog.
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
	 * Kept from onCreateView for the view lookups.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same layout as the clean variant, so the same view ids apply.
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
		// Reason texts and codes load before the arguments are read.
		otherReasons = getResources().getStringArray(R.array.other_reson);
		otherReasonCodes = getResources().getStringArray(R.array.other_reson_code);

		imOrderId = getArguments().getString("imOrderId");
		appointmentDate = getArguments().getString("appintmentData");
		// The original date and time are stored apart from the editable ones for the same-slot
		// check in submitChange.
		originalDate = getArguments().getString("appintmentData");
		// With no date argument, the split is skipped and the picker starts from zeros.
		if (appointmentDate != null) {
			chooseDateText.setText(appointmentDate);
			// Splits yyyy-MM-dd on "-"; a month of "11" becomes 10, since the picker's months
			// start at 0.
			String[] splitDate = appointmentDate.split("-");
			pickedYear = Integer.valueOf(splitDate[0]);
			pickedMonth = Integer.valueOf(splitDate[1]) - 1;
			pickedDay = Integer.valueOf(splitDate[2]);
		}
		appointmentTime = getArguments().getString("appintmentTime");
		originalTime = getArguments().getString("appintmentTime");
		// Without a time argument, the time field keeps its layout text.
		if (appointmentTime != null) {
			chooseTimeText.setText(appointmentTime);
		}
		// The period request is sent whether or not a date argument was given.
		requestTimeSections(appointmentDate);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit_btn:
			// The analytics call is skipped without an activity, but the submit still runs.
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
