/*
 * Sends a user's feedback text to a feedback service. submitFeedback validates the text, adds app
 * and device details to a form map and posts it through RequestExecutor, with this activity as the
 * HttpCallback. The reply arrives in onSuccessCallBack or onFailureCallBack. A reply of either
 * kind closes the screen, while a transport failure keeps it open with the typed text.
 */
package com.jd.mrd.jdhelp.function.car.function.me.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.util.AppInfoUtil;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.bean.HttpRequest;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.executor.RequestExecutor;

import java.util.HashMap;
import java.util.Map;

public class CarFeedBackActivity extends BaseActivity implements HttpCallback {
	private EditText contentEdit;
	private String logTag = getClass().getSimpleName();

	public void getFocusedEditText() {
		contentEdit = (EditText) findViewById(R.id.et_car_feedback_content);
	}

	/**
	 * Sets the title and calls the base-class helpers initFeedbackButton and initTitleBar.
	 * onCreate has no separate listener step, and onClick handles only the send button's id.
	 */
	public void navigateToLogin() {
		setTitleText("意见反馈");
		initFeedbackButton();
		initTitleBar();
	}

	/**********************
	 * 接口调用
	 */
	private void submitFeedback() {
		String content = contentEdit.getText().toString();

		// length counts UTF-16 chars, so 300 Chinese characters pass and 301 are rejected. Empty
		// text is rejected first, and neither rejected case sends a request.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(CarFeedBackActivity.this, "请输入吐槽内容", Toast.LENGTH_SHORT).show();
		} else if (content.length() > 300) {
			Toast.makeText(CarFeedBackActivity.this, "吐槽内容在300字以内", Toast.LENGTH_SHORT).show();
		} else {

			Map<String, String> map = new HashMap<String, String>();
			map.put("isLove", "1");
			map.put("feedback_type", "3");
			map.put("feedbackContent", content);
			// The account comes from the stored interface_param preference and falls back to
			// JdHelpApp.pin when none is stored.
			map.put("userAccount", PreferenceHelper.getInstance().getString("interface_param",JdHelpApp.pin));
			map.put("osName", "android");
			map.put("appId", AppInfoUtil.getAppId(this));
			map.put("appName", this.getResources().getString(R.string.app_name));
			map.put("appVersion", AppInfoUtil.getAppVersion(this));
			map.put("deviceScreen", DeviceUtil.getDeviceScreen(this));
			map.put("osVersion", DeviceUtil.getOsVersion() + "");
			map.put("deviceModel", android.os.Build.MODEL);

			HttpRequest<Map<String, String>> httpRequest = new HttpRequest<Map<String, String>>();

			httpRequest.setUrl("http://t.feedback-service.example/feedback/submit");
			httpRequest.setMethod(NetworkConstant.HttpMethod.POST);
			// The cast holds because map was created as a HashMap.
			httpRequest.setBodyMap((HashMap<String, String>) map);
			httpRequest.setCallBack(this);
			httpRequest.setTag("http://t.feedback-service.example/feedback/submit");
			httpRequest.setType(101);
			RequestExecutor.execute(httpRequest, this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		 	case R.id.lv_bar_titel_feedback_send:
		 		submitFeedback();
				break;
		}
	}

	/********************
	 * 接口调用回掉、onCreate 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_me_feedback_activity_layout);
		getFocusedEditText();
		navigateToLogin();
	}

	@Override
	public void onCancelCallBack(String serverTag) {

	}

	@Override
	public void onStartCallBack(String serverTag) {

	}

	@Override
	public void onFailureCallBack(String message, String serverTag) {
		// A failure leaves the activity open, so the same text can be sent again.
		Logger.log(logTag, "=======onFailureCallBack:" + message);
		Toast.makeText(this, "保存异常：" + message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public <T> void onSuccessCallBack(T t, String serverTag) {

		Logger.log(logTag, "=========onSuccessCallBack:" + t.toString());
		JSONObject jsonObject = JsonUtil.toJSONObject(t.toString());

		Toast toast = null;
		// fastjson getIntValue yields 0 when code is absent, so a reply without a code field is
		// shown as success with its msg text. Both branches show a centered toast and then finish
		// the activity.
		if (jsonObject.getIntValue("code") == 0) {
			toast = Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(this, "保存失败：" + jsonObject.getString("msg"), Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		finish();
	}

}
