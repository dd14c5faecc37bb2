/*
 * Feedback form. The user picks one of five categories in a single-choice dialog, types content
 * and optional contact details, and taps the send bar to POST them with app and device details
 * through BaseManagment. The activity is both the click handler and the HTTP callback. Any
 * successful response shows a toast and calls finish(), while a network failure only shows a toast
 * and keeps the form.
 */
package com.jd.mrd.menu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.menu.R;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity{
private String logTag = getClass().getSimpleName();
private EditText contentEdit,contactEdit;
private TextView typeText;
private LinearLayout typeSelectLayout,sendLayout;
/**
 * selectedTypeIndex follows the dialog's current choice, and feedbackType holds the confirmed
 * choice. A value of -1 means no choice; passing -1 to the dialog means no item is preselected.
 */
private int selectedTypeIndex=-1,feedbackType=-1;
/**
 * The array index is the feedbackType code sent to the server, so reordering the entries changes
 * the codes.
 */
private String[] feedbackTypes={"收派服务","自寄自取服务","价格时效","APP功能","其他建议"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_feedback);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	public void initView(Bundle savedInstanceState){
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		typeSelectLayout = (LinearLayout) findViewById(R.id.lv_type_select);
		typeText = (TextView) findViewById(R.id.tv_type_select);
		contactEdit = (EditText) findViewById(R.id.et_contact_info);
		sendLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_feedback_send);
	}

	public void initData(Bundle savedInstanceState){
		sendLayout.setVisibility(View.VISIBLE);
		setBarTitel("意见反馈");
		setBackBtn();
	}

	public void setListener(){
		sendLayout.setOnClickListener(this);
		typeSelectLayout.setOnClickListener(this);
	}

	public void onClick(View v){
		// BaseActivity handles its own views first.
		super.onClick(v);
		if(v.getId()==R.id.lv_bar_titel_feedback_send){
			// A confirmed type is checked before the content; submitFeedback checks the content
			// afterwards.
			if(feedbackType<0) toast("请选择反馈类型！", Toast.LENGTH_LONG);
			else submitFeedback();
		}else if(v.getId()==R.id.lv_type_select){
			showFeedbackTypeDialog();
		}
	}

	/**
	 * 发送意见反馈信息
	 */
	private void submitFeedback(){
		String content = contentEdit.getText().toString();
		String contact = contactEdit.getText().toString();
		// Only empty content is rejected; whitespace-only text is sent.
		if(TextUtils.isEmpty(content)){
			Toast.makeText(this, "请输入吐槽内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String,String> bodyMap = new HashMap<String, String>();
		bodyMap.put("isLove","1");
		// The index into feedbackTypes, so the fourth category is sent as 3.
		bodyMap.put("feedbackType",""+feedbackType);
		bodyMap.put("feedbackContent",content);
		bodyMap.put("contactInfo",contact);
		bodyMap.put("userAccount",CommonBase.getUserAccount());
		bodyMap.put("osName","android");
		bodyMap.put("appId",PackageUtil.getAppId(FeedBackActivity.this));
		bodyMap.put("appName",getResources().getString(R.string.app_name));
		bodyMap.put("appVersion",PackageUtil.getVersionName(FeedBackActivity.this));
		bodyMap.put("deviceScreen",CommonUtil.getDeviceScreen(FeedBackActivity.this));
		bodyMap.put("osVersion",""+CommonUtil.getOsVersion());
		bodyMap.put("deviceModel", android.os.Build.MODEL);
		HttpRequestBean httpRequestBean = new HttpRequestBean();
		httpRequestBean.setUrl("http://feedback.example/feedback/submit");
		httpRequestBean.setMethod(NetworkConstant.HttpMethod.POST);
		// The cast holds because bodyMap was created as a HashMap above.
		httpRequestBean.setBodyMap((HashMap<String, String>) bodyMap);
		httpRequestBean.setCallBack(this);
		httpRequestBean.setTag("http://feedback.example/feedback/submit");
		httpRequestBean.setType(101);
		BaseManagment.perHttpRequest(httpRequestBean,this);
	}

	private void showFeedbackTypeDialog(){
		new AlertDialog.Builder(this).setTitle("反馈类型：").setSingleChoiceItems(feedbackTypes, selectedTypeIndex, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// This only records the tap. The label and feedbackType change on confirm, so
				// cancelling keeps the earlier confirmed type, while this choice stays preselected
				// the next time the dialog opens.
				selectedTypeIndex=which;
			}
		}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// If no item was ever picked, the label and type stay unchanged.
				if(selectedTypeIndex>-1){
					typeText.setText(feedbackTypes[selectedTypeIndex]);
					feedbackType=selectedTypeIndex;
					dialog.dismiss();
				}
			}
		}).show();
	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		// Code 0 means success; any other code shows the server's msg. finish() runs in both
		// cases.
		JSONObject data = MyJSONUtil.parseObject(t.toString());
		Toast toast;
		if(data.getIntValue("code")==0) {
			toast=Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT);
		} else{
			toast=Toast.makeText(this, "发送失败："+data.getString("msg"), Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER,0,0);
		toast.show();
		finish();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		// The form stays open, so the user can send again.
		JDLog.log(logTag,"=======onFailureCallBack:" + msg);
		Toast.makeText(this, "保存异常：" + msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancelCallBack(String tag) {

	}

}
