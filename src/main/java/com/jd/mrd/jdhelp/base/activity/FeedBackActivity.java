/*
 * Collects a feedback type, text and contact details, and posts them as a form body together with
 * app and device details. onCreate sets the layout, finds the views, sets up the title bar and
 * binds clicks in that order, because binding uses the button that initFeedbackButton finds. The
 * send button checks that a type is chosen and submitFeedback checks the text, then RequestSender
 * sends the request with this activity as the callback. onSuccessCallBack or onFailureCallBack
 * then reports the result. showTypeDialog passes this activity to its choice and button listeners.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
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
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.util.AppInfoUtil;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.constant.NetworkConstant.HttpMethod;
import com.jd.mrd.network_common.request.NetworkRequest;
import com.jd.mrd.network_common.sender.RequestSender;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements HttpCallback {

	private EditText contentEdit;// 吐糟内容编辑框
	private LinearLayout typeSelectLayout;
	TextView typeSelectText;// 选择类型文本框
	private EditText contactEdit; // 联系方式编辑框

	private String tag = getClass().getSimpleName();
	/**
	 * Passed to the dialog as the checked item; -1 shows no item preselected.
	 */
	int typeSelectedIndex = -1;
	/**
	 * Sent as a decimal string; sending is refused while it is negative.
	 */
	int feedbackType = -1;

	/**
	 * Labels shown in the type dialog, in this order.
	 */
	String[] feedbackTypes = {
			"收派服务",
			"自寄自取服务",
			"价格时效",
			"APP功能",
			"其他建议"
	};

	/**
	 * <p>
	 * 提交吐槽
	 */
	private void submitFeedback() {
		String content = contentEdit.getText().toString();
		String contact = contactEdit.getText().toString();

		// Only empty text is rejected: whitespace-only content passes because it is not trimmed,
		// and the contact may be empty.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(FeedBackActivity.this, "请输入吐槽内容", Toast.LENGTH_SHORT).show();
			return;
		}

		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("isLove", "1");
		mapParams.put("feedbackType", feedbackType + "");
		mapParams.put("feedbackContent", content);
		mapParams.put("contactInfo", contact);

		// Uses the stored interface_param value and falls back to JdHelpApp.pin when that key is
		// absent.
		mapParams.put("userAccount", PreferenceHelper.getPreferences()
				.getString("interface_param", JdHelpApp.pin));
		mapParams.put("osName", "android");
		mapParams.put("appId", AppInfoUtil.getAppId(this));
		mapParams.put("appName",
				getResources().getString(R.string.app_name));
		mapParams.put("appVersion", AppInfoUtil.getVersionName(this));
		mapParams.put("deviceScreen", DeviceUtil.getScreenSize(this));
		mapParams.put("osVersion", DeviceUtil.getOsVersion() + "");
		mapParams.put("deviceModel", Build.MODEL);

		final NetworkRequest<String> request = new NetworkRequest<String>();
		request.setUrl("https://t.service.example/feedback/submit");
		request.setMethod(HttpMethod.POST);
		request.setBodyMap(mapParams);
		// This activity is both the callback and the second argument to send.
		request.setCallBack(FeedBackActivity.this);
		request.setTag("https://t.service.example/feedback/submit");
		request.setType(101);

		RequestSender.send(request, FeedBackActivity.this);
	}

	/**
	 * <p>
	 * 选择反馈类型
	 */
	private void showTypeDialog() {
		new AlertDialog.Builder(this)
				.setTitle("反馈类型：")
				.setSingleChoiceItems(feedbackTypes,
						typeSelectedIndex,
						new TypeChoiceListener(this))
				.setNegativeButton("取消", new CancelClickListener(this))
				.setPositiveButton("确定", new ConfirmClickListener(this)).show();
	}

	public void initTitleAndButtons() {
		setTitleText("意见反馈");
		initFeedbackButton();
		initBackButton();
	}

	public void bindClickListeners() {
		// The feedback button was already wired in initFeedbackButton; findViews and
		// initTitleAndButtons must run first, or these fields are null.
		feedbackSendButton.setOnClickListener(this);
		typeSelectLayout.setOnClickListener(this);
	}

	public void findViews() {
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		typeSelectLayout = (LinearLayout) findViewById(R.id.lv_type_select);
		typeSelectText = (TextView) findViewById(R.id.tv_type_select);
		contactEdit = (EditText) findViewById(R.id.et_contact_info);
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int clickedId = v.getId();

		if (clickedId == R.id.lv_type_select) {
			showTypeDialog();
		}
		else if (clickedId == R.id.lv_bar_titel_feedback_send) {
			// Only the type is checked here; submitFeedback checks the content.
			if (feedbackType < 0) {
				Toast.makeText(this, "请选择反馈类型！", Toast.LENGTH_LONG).show();
			}
			else {
				submitFeedback();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_feedback);
		findViews();
		// 初始化标题栏文本框
		initTitleAndButtons();
		// 事件监听
		bindClickListeners();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		Logger.log(this.tag, "=======onFailureCallBack:" + msg);
		// The activity stays open after a failure, so the user can send again.
		Toast.makeText(this, "保存异常：" + msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		Logger.log(this.tag, "=========onSuccessCallBack:" + t.toString());

		Toast toast;
		// The body must parse as JSON; a code of 0 shows success, and any other code shows the
		// returned msg.
		JSONObject result = JsonUtil.parseObject(t.toString());
		if (result.getIntValue("code") == 0) {
			toast = Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT);
		}
		else {
			toast = Toast.makeText(this, "发送失败：" + result.getString("msg"), Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		// Closes the screen after both a success and a non-zero code.
		finish();
	}

}
