/*
 * Lets the user move a service order's appointment to another date and time period and submit the
 * change with a reason. When the activity is created, the fragment finds its views, reads the
 * order from its arguments, shows the current date and time, and requests the booked count per
 * time period for that date. Picking a new date repeats that request. Replies arrive in
 * onSuccessCallBack, which refills three parallel lists that both the time dialog and submit
 * index. Submit checks the period, a changed slot, a reason and a memo before sending, and a
 * successful reply finishes the activity with a refresh result code.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessTimeSection;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.TimeSection;
import com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 改约
 **/

public class ResultFeedbackModifyFragment extends BaseFragment {
	/**
	 * Set in onCreateView; every findViewById in showAccountErrorDialog reads from it, so views
	 * can only be looked up after inflation.
	 */
	private View rootView;
	TextView dateText,timeText,reasonText;
	private EditText reasonEdit;
	private Button sureDateButton;
	private Button submitButton;
	/**
	 * Year, zero-based month and day of the order's service date, used only as the date picker's
	 * starting selection; they stay 0 when the order has no date.
	 */
	int year,month,dayOfMonth;
	/**
	 * Parallel arrays from resources: the option at index i in the reason dialog has its code at
	 * the same index in reasonCodes.
	 */
	String[] reasonOptions, reasonCodes;
	private String imOrderId;
	/**
	 * Chosen date; it starts as the order's date and is overwritten with a zero-padded
	 * year-month-day string when a date is picked, and both requests send it as appointmentDate.
	 */
	String serviceDate;
	private Map<String, Object> requestParams;
	private OrderInfo orderInfo;
	/**
	 * Request tags; onSuccessCallBack matches an incoming tag against
	 * InstallRepairConfig.getTagPrefix() plus these values.
	 */
	private String commitTag = "commitChangeReserveTime";
	private String timeSectionTag = "timeSection";
	/**
	 * Code of the chosen reason; it stays empty until the reason dialog sets it, and submit
	 * refuses to send while it is empty.
	 */
	String reasonId="";
	private String serviceTime;
	/** 原始时间,日期  * */
	private String originalServiceDate,originalServiceTime;
	private String cleanType = "";
	private String orderType = "";
	int reasonIndex = -1;
	/**
	 * periodNames, periodIds and periodLabels are filled together in onSuccessCallBack, so one
	 * index addresses the same period in all three; they stay empty until a time-section reply
	 * arrives.
	 */
	ArrayList<String> periodNames = new ArrayList<>();
	private ArrayList<String> periodIds = new ArrayList<>();
	private ArrayList<String> periodLabels = new ArrayList<>();
	/**
	 * -1 means no period; submit recomputes this from the time text rather than relying on the
	 * last dialog choice.
	 */
	int periodIndex=-1;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views must be found before the arguments are applied, because that step writes the
		// order's date and time into dateText and timeText; listeners are attached last.
		super.onActivityCreated(savedInstanceState);
		showAccountErrorDialog();
		redirectToLogin();
		bindListeners();
	}

	public void showAccountErrorDialog(){
//		预约布局
		dateText = rootView.findViewById(R.id.choose_data_text);
		timeText = rootView.findViewById(R.id.choose_time_text);
		reasonText = rootView.findViewById(R.id.reson_text);
		reasonEdit = rootView.findViewById(R.id.reson_edit);
		sureDateButton = rootView.findViewById(R.id.sure_data_btn);
		submitButton = rootView.findViewById(R.id.submit_btn);
	}
	public void bindListeners(){
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		reasonText.setOnClickListener(this);
		sureDateButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.install_repair_result_modify_layout, container,false);
		return rootView;
	}


	public void redirectToLogin(){

		// Without arguments nothing is loaded: the texts stay as inflated, the reason arrays stay
		// null and no time sections are requested.
		if(getArguments() != null){
			Bundle bundle = getArguments();
			reasonOptions = getResources().getStringArray(R.array.other_reson);
			reasonCodes = getResources().getStringArray(R.array.other_reson_code);
			orderInfo = bundle.getParcelable("order");
			orderType = bundle.getString("orderType");
			// Only order types "21" and "22" carry a cleanType argument; it is later sent with the
			// commit, which then uses the clean-specific method.
			if ("21".equals(orderType) ||"22".equals(orderType)) {
				cleanType = bundle.getString("cleanType");
			}
			imOrderId = orderInfo.getImOrderId();
			//服务日期
			serviceDate = orderInfo.getServiceDate();
			originalServiceDate = orderInfo.getServiceDate();
			if (null!=serviceDate) {
				dateText.setText(serviceDate);
				// The date is split into three parts on '-'; the month is reduced by one because
				// DatePickerDialog counts months from 0, so a month part of "07" becomes 6.
				String[] arr = serviceDate.split("-");
				year = Integer.valueOf(arr[0]);
				month = Integer.valueOf(arr[1]) -1;
				dayOfMonth = Integer.valueOf(arr[2]);
			}
			// 服务时间
			serviceTime = orderInfo.getServiceTime();
			originalServiceTime = orderInfo.getServiceTime();
			if (null!=serviceTime) {
				timeText.setText(serviceTime);
			}
			fetchTimeSections(serviceDate);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.reson_text:
				showReasonPicker();
				break;
			case R.id.choose_data_text:
				showDatePicker();
				break;
			case R.id.choose_time_text:
				showTimeSectionPicker();
				break;
			case R.id.submit_btn:
				if(activity!=null){
					StatService.trackCustomKVEvent(activity,"install_appintment_feedback_change_service", null);
				}
				submitReschedule();
				break;
		}
	}

	private void submitReschedule() {
		HashMap<String, String> paramsBody = new HashMap<String, String>();
		if ("21".equals(orderType) ||"22".equals(orderType)) {
			paramsBody.put("cleanType",cleanType);
		}
		// The period is looked up by the text shown in timeText, so if it still holds an original
		// serviceTime that is not among the loaded names, or the lists are empty, the index is -1
		// and submit stops.
		periodIndex = periodNames.indexOf(timeText.getText().toString());
		if (periodIndex>-1) {
			paramsBody.put("timePeriodId",periodIds.get(periodIndex));
			paramsBody.put("timePeriod",periodNames.get(periodIndex));
		}else {
			Toast.makeText(activity, "请选择时间段", Toast.LENGTH_LONG).show();
			return;
		}
		// Rejects an unchanged slot by comparing concatenated strings, so original date D with
		// time T against chosen date D with period T gives equal strings; a null original turns
		// into "null" and never matches.
		if ((originalServiceDate + originalServiceTime).equals(serviceDate + periodNames.get(periodIndex))) {
			Toast.makeText(activity, "改约时间不能相同", Toast.LENGTH_LONG).show();
			return;
		}
		paramsBody.put("imOrderId", imOrderId);
		paramsBody.put("appointmentDate", serviceDate);
		//改约原因
		if(reasonId!=null&&!"".equals(reasonId)){
			paramsBody.put("changeAppointReasonId", reasonId);
			paramsBody.put("changeAppointReasonContent", reasonText.getText().toString());
		}else{
			Toast.makeText(activity, "请选择另约原因", Toast.LENGTH_LONG).show();
			return ;
		}
		String reasonEditVal = reasonEdit.getText().toString();
		if(reasonEditVal!=null&&!"".equals(reasonEditVal)){
			paramsBody.put("changeAppointReasonContentMemo", reasonEditVal);
		}else{
			Toast.makeText(activity, "请填写原因说明", Toast.LENGTH_LONG).show();
			return ;
		}

		commitReschedule(paramsBody);
	}

	/**
	 * 选择预约日期并加载时间段
	 */
	@SuppressLint("NewApi")
	private void showDatePicker() {
		// The dialog opens at the year, month and dayOfMonth read from the order; these fields are
		// not updated by a pick, so reopening starts from the order's date again.
		DatePickerDialog dialog = new DatePickerDialog(activity, new OnDateSetListener(){

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Builds a padded string, so year Y, monthOfYear 2 and day 5 give "Y-03-05";
				// getReadableDate stores that in serviceDate and returns "Y-3-5" for display, so
				// it must run before the fetch that reads serviceDate.
				dateText.setText(getReadableDate(year+"-"+String.format("%02d", monthOfYear+1)+"-"+String.format("%02d", dayOfMonth)));
				fetchTimeSections(serviceDate);
			}

			// Assigns its input to the outer serviceDate before formatting, returns "" for null or
			// for input that is not exactly three parts, and drops leading zeros through
			// Integer.parseInt.
			private String getReadableDate(String date) {
				if (date == null) {
					return "";
				}
				serviceDate = date;
				String dtstr[] = date.split("-");
				if (dtstr.length == 3) {
					StringBuilder sb = new StringBuilder();
					sb.append(Integer.parseInt(dtstr[0])).append("-").append(Integer.parseInt(dtstr[1])).append("-").append(Integer.parseInt(dtstr[2]));
					return sb.toString();
				}
				return "";
			}

		}, year, month + 0, dayOfMonth);
		if(PhoneMasker.getSdkVersion()>11){
			Time time = new Time();
			time.setToNow();
			// The limit is now minus hour×60,000 ms, so at hour 14 it is 840,000 ms before now,
			// still within today, and earlier days are disabled.
			dialog.getDatePicker().setMinDate(System.currentTimeMillis()-time.hour*60*1000);
		}
		dialog.show();
	}

	/**
	 * 时间段列表
	 */
	private void showTimeSectionPicker() {
		// Shows labels with booked counts but writes the plain period name to timeText through the
		// same index, so submit can find it again in periodNames; before a reply arrives the list
		// has no items.
		new AlertDialog.Builder(activity).setTitle(serviceDate+"预约情况")
				.setSingleChoiceItems(periodLabels.toArray(new String[0]), periodIndex, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ResultFeedbackModifyFragment.this.periodIndex = which;
								timeText.setText(periodNames.get(which));
								dialog.dismiss();
							}
						}
				)
				.show();
	}
	/**
	 * 显示原因列表
	 */
	private void showReasonPicker() {
		// The chosen index takes the display text from reasonOptions and the code from
		// reasonCodes; that code in reasonId is what submit checks and sends.
		new AlertDialog.Builder(activity).setTitle("另约原因：")
				.setSingleChoiceItems(reasonOptions, reasonIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ResultFeedbackModifyFragment.this.reasonIndex = which;
						reasonText.setText(reasonOptions[which]);
						reasonId = reasonCodes[which];
						dialog.dismiss();
					}
				}

		).show();
	}
	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		if (tag.equals(InstallRepairConfig.getTagPrefix()+commitTag)) {
			Toast.makeText(activity, "改约成功", Toast.LENGTH_LONG).show();
			activity.setResult(FeedbackFragment.refreshResultCode);
			activity.finish();
		}else if (tag.equals(InstallRepairConfig.getTagPrefix()+timeSectionTag)) {
			BusinessTimeSection businessJson = (BusinessTimeSection) result;
			ArrayList<TimeSection> timeSections = businessJson.getTimeSections();
			// All three lists are cleared and refilled in one loop so indexes stay aligned; a
			// period with receipt count 3 gets the label of its name, a tab and "已预约3单".
			this.periodNames.clear();
			this.periodIds.clear();
			this.periodLabels.clear();
			for (TimeSection timeSection:timeSections) {
				this.periodNames.add(timeSection.getAppointmentPeriod());
				this.periodIds.add(timeSection.getAppointmentPeriodId());
				this.periodLabels.add(timeSection.getAppointmentPeriod() + "\t已预约"+timeSection.getReceiptCount()+"单");
			}
		}
	}
	/**
	 * Method, service and date sit at the top level of the body; the reply is parsed as
	 * BusinessTimeSection and delivered to onSuccessCallBack under timeSectionTag, and
	 * requestParams is replaced on every call.
	 */
	private void fetchTimeSections(String serviceDate) {
		requestParams = new HashMap<>();
		requestParams.put("method", "getOrderCountByTimeSection4OpenSevV3");
		requestParams.put("appointmentDate", serviceDate);
		requestParams.put("service","com.jd.las.im.appserver.service.me.IMOrderCountService");
		RequestBean requestBean = new RequestBean(BusinessTimeSection.class);
		requestBean.setBodyMap(requestParams);
		requestBean.setTag(timeSectionTag);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new TypeReference<BusinessTimeSection>() {
		});
		RequestSender.send(requestBean, activity);
	}
	/**
	 * The method name depends on order types "21"/"22", and the form fields are nested as one map
	 * under "param" rather than at the top level as in fetchTimeSections.
	 */
	private void commitReschedule(Map<String, String> paramsBody) {
		requestParams = new HashMap<>();
		if ("21".equals(orderType) ||"22".equals(orderType)) {
			requestParams.put("method", "commitChangeReserveTime4Clean");
		}else {
			requestParams.put("method", "commitChangeReserveTime");
		}
		requestParams.put("service","com.jd.las.im.appserver.service.app.ReserveService");
		requestParams.put("param", paramsBody);
		RequestBean requestBean = new RequestBean(BusinessBean.class);
		requestBean.setBodyMap(requestParams);
		requestBean.setTag(commitTag);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new TypeReference<BusinessBean>() {
		});
		RequestSender.send(requestBean, activity);
	}
}
