/*
 * Lets the user pick a reason for cancelling a service order and posts a cancel request with it.
 * onActivityCreated runs three steps in a fixed order: showAccountErrorDialog looks up the views
 * in rootView, redirectToLogin reads the fragment arguments and loads the reason list, and
 * setListeners routes clicks to onClick. Tapping the reason text opens a single-choice dialog.
 * Tapping submit goes through submitCancel, which checks cancelReasonId and builds the field map,
 * and then through sendCancelRequest, which posts it. onSuccessCallBack matches the reply by its
 * tag, sets a result on the host activity and closes it.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 业主中预约的我的服务单，取消工单界面
 * 
 */
public class AppintmentCustomerCancelFragment extends BaseFragment{
	// 取消工单页面，取消原因的文本控件
	TextView cancelReasonText;
	// 取消工单页面，取消原因的说明编辑框
	private EditText cancelReasonEdit;
	// 取消工单页面，提交的按钮
	private Button commitButton;
	/**
	 * Order number read from the arguments and sent unchanged as imOrderId in each cancel request.
	 */
	private String imOrderId;
	// 取消原因
	String[] cancelReasons;
	// 取消原因代码
	String[] cancelReasonCodes;
	/**
	 * Code of the chosen reason; submitCancel sends nothing while this is null or empty.
	 */
	String cancelReasonId;
	// 选择的取消原因
	int selectedReasonIndex = -1;
	// 日志
	private String logTag = AppintmentCustomerCancelFragment.class.getSimpleName();
	/**
	 * Inflated layout kept from onCreateView; showAccountErrorDialog needs it to find the views.
	 */
	private View rootView;
	/**
	 * Rebuilt on every send; holds method, service and the nested param map.
	 */
	private Map<String, Object> requestParams;
	/**
	 * Empty until redirectToLogin reads it. The values "21" and "22" switch the reason list, the
	 * request fields and the server method to the clean variants.
	 */
	private String orderType = "";
	/**
	 * Read and sent only for orders of type 21 or 22.
	 */
	private String cleanType = "";
	/**
	 * Filled only when cleanType is "2"; for other clean orders it stays empty but is still sent
	 * as imOrderArray.
	 */
	private String productsJoined = "";
	/**
	 * Cleared before each fill, so running redirectToLogin again does not append the products
	 * twice.
	 */
	private ArrayList<String> productList = new ArrayList<String>();
	
	
	/**
	 * Must run after showAccountErrorDialog, because the view fields are null until then.
	 */
	public void setListeners() {
		// 取消原因文本点击事件注册
		cancelReasonText.setOnClickListener(this);
		// 提交按钮点击事件注册
		commitButton.setOnClickListener(this);
	}

	/**
	 * 初始化界面控件
	 */
	public void showAccountErrorDialog(){
		// 取消原因的TextView；
		cancelReasonText = (TextView) rootView.findViewById(R.id.choose_cancel_reson_tv);
		// 取消原因说明的EditText；
		cancelReasonEdit = (EditText) rootView.findViewById(R.id.cancel_reson_edit);
		// 取消服务提交按钮
		commitButton = (Button) rootView.findViewById(R.id.commit_btn);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showAccountErrorDialog();
		redirectToLogin();
		setListeners();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.choose_cancel_reson_tv:
			showCancelReasonDialog();
			break;
		case R.id.commit_btn:
			// The analytics event is recorded only when the host activity is present, but
			// submitCancel runs either way.
			if (activity != null) {
				StatService.trackCustomKVEvent(activity,
						"install_appintment_appin_cancel_service", null);
			}
			submitCancel();
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false, so the container attaches the view itself; the reference is kept
		// for later view lookups.
		rootView = inflater.inflate(R.layout.install_appintment_customer_mid_cancel_layout, container, false);
		return rootView;
	}
	
	/**
	 * 读取参数并初始化取消原因数据
	 */
	public void redirectToLogin() {
		// The caller must supply arguments with the keys orderType, cleanType, productsArray and
		// imOrderId.
		orderType = getArguments().getString("orderType");
		if ("21".equals(orderType)||"22".equals(orderType)) {
			// Clean orders show their reasons from cancel_reson_forclean instead of cancel_reson.
			cancelReasons = getResources().getStringArray(R.array.cancel_reson_forclean);
			cleanType = getArguments().getString("cleanType");
			productList.clear();
			productList.addAll(getArguments().getStringArrayList("productsArray"));
			if("2".equals(cleanType)){
				productsJoined = "";
				// Each product is joined with a trailing separator and the last character is
				// trimmed afterwards: products A and B give "A;B;" and then "A;B". An empty list
				// leaves "", and the trim is skipped.
				for (int i = 0; i < productList.size(); i++) {
					productsJoined += productList.get(i) + ";";
				}
				if(!TextUtils.isEmpty(productsJoined)){
					productsJoined = productsJoined.substring(0, productsJoined.length()-1);
				}
			}
		} else {
			cancelReasons = getResources().getStringArray(R.array.cancel_reson);
		}
		// The same code array is loaded for both kinds of order.
		cancelReasonCodes = getResources().getStringArray(R.array.cancel_reson_code);
		
		imOrderId = getArguments().getString("imOrderId");
	}
	
	/**
	 * 选择取消原因的对话框
	 * 
	 */
	private void showCancelReasonDialog() {
		// selectedReasonIndex preselects a row, and -1 shows none checked.
		// CancelReasonChoiceListener receives this fragment to handle the choice.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("取消原因：");
		builder.setSingleChoiceItems(cancelReasons, selectedReasonIndex,new CancelReasonChoiceListener(this));
		builder.show();
	}
	
	
	/**
	 * 提交取消原因
	 * 
	 */
	private void submitCancel() {
		HashMap<String, String> requestCancel = new HashMap<String, String>();
		requestCancel.put("imOrderId", imOrderId);//工单编号
		// engineerState is sent as the fixed value "14" in every cancel request.
		requestCancel.put("engineerState", "14");
		// Clean orders send cleanType and the joined products in place of orderType.
		if("21".equals(orderType)||"22".equals(orderType)){
			requestCancel.put("cleanType", cleanType);
			requestCancel.put("imOrderArray", productsJoined);
		} else {
			requestCancel.put("orderType", orderType);
		}
		if (cancelReasonId != null && !"".equals(cancelReasonId)) {
			requestCancel.put("cancelReasonID", cancelReasonId);
			// The reason label is read back from cancelReasonText, so the server gets whatever
			// text is shown there.
			requestCancel.put("cancelReason", cancelReasonText.getText().toString());
			String comment = cancelReasonEdit.getText().toString();
			// The free-text comment is optional and is added only when it is non-empty.
			if (comment != null && !"".equals(comment)) {
				requestCancel.put("cancelReasonComm", comment);
			}
			sendCancelRequest(requestCancel);
		} else {
			Toast.makeText(activity, "请选择取消原因", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 预约安装已接单-取消服务申请请求
	 * @param requestCancel
	 */
	private void sendCancelRequest(Map<String, String> requestCancel) {
		requestParams = new HashMap<String, Object>();
		// The method name uses the same order-type test as submitCancel, so the two tests must
		// change together.
		if("21".equals(orderType)||"22".equals(orderType)){
			requestParams.put("method", "cancelService4Clean");
		} else {
			requestParams.put("method", "cancelService");
		}
		requestParams.put("service",
				"com.jd.las.im.appserver.service.common.BusinessService");
		
		// The field map is nested under param, next to method and service.
		requestParams.put("param", requestCancel);
		
		RequestBean<BusinessBean> requestBean = new RequestBean<BusinessBean>(
				BusinessBean.class);
		requestBean.setBodyMap(requestParams);
		// onSuccessCallBack uses this tag to recognise the reply.
		requestBean.setTag(cancelTag);
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new CancelResponseType(this));
		RequestSender.sendBusinessPost(requestBean, this.activity);
	}
	private String cancelTag = "cancelService";
	@Override
	public <T> void onSuccessCallBack(T t, String arg1) {
		super.onSuccessCallBack(t, arg1);
		Log.i(logTag, "=====onsuccess==" + arg1 +"====="+t.toString());
		// endsWith rather than equals, so the tag passed back may carry a prefix before cancelTag.
		if (arg1.endsWith(cancelTag)) {
			Toast.makeText(activity, "已提交取消服务申请", Toast.LENGTH_LONG).show();
			// Returns refreshResultCode to the caller and then closes the host activity.
			activity.setResult(AppointmentFragment.refreshResultCode);
			activity.finish();
		}
	}
}
