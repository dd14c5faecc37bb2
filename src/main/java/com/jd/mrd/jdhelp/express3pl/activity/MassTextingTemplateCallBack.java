/*
 * Callback for one notice type's template request. It unwraps two levels of code (the gateway
 * WGResponse, then a JSON object inside its data) and saves three texts per type through
 * SignatureHelper. Every failure is only logged, so the stored template for that type stays as it
 * was.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import com.jd.mrd.common.log.LogUtil;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.express3pl.util.SignatureHelper;
import com.jd.mrd.network_common.callback.HttpCallBack;
import com.jd.mrd.network_common.util.JsonUtils;

import org.json.JSONObject;

/**
 * 通知模板（getTemplate）的回调：把该类型模板的通知内容、语音文字、短信文字存下来，群发通知页选类型时显示。
 * 返回的 data 是 {"code":0,"data":模板}，模板为对象（content、phoneContent、smsContent）或一段文字。
 */
class MassTextingTemplateCallBack implements HttpCallBack {

	private final MassTextingActivity activity;
	private final int type;

	MassTextingTemplateCallBack(MassTextingActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		try {
			WGResponse wgResponse = JsonUtils.parseObject(String.valueOf(t), WGResponse.class);
			// A missing code counts as a gateway failure, the same as any non-zero code.
			if (wgResponse == null || wgResponse.getCode() == null || wgResponse.getCode() != 0) {
				LogUtil.log("MassTextingTemplate", "getTemplate" + type + " failed: " + (wgResponse == null ? t : wgResponse.getMsg()));
				return;
			}
			JSONObject result = new JSONObject(wgResponse.getData());
			// A missing inner code defaults to -1 and is rejected.
			if (result.optInt("code", -1) != 0) {
				LogUtil.log("MassTextingTemplate", "getTemplate" + type + " code: " + result.optInt("code", -1));
				return;
			}
			JSONObject template = result.optJSONObject("data");
			if (template != null) {
				String notice = template.optString("content", "");
				// The phone and SMS texts fall back to the notice content, so a template with only
				// content saves the same text three times.
				SignatureHelper.saveTemplate(type, notice, template.optString("phoneContent", notice),
						template.optString("smsContent", notice));
			} else {
				// When data is a plain string, such as {"code":0,"data":"hello"}, that text is
				// used for all three; when data is missing, three empty strings are saved.
				String text = result.optString("data", "");
				SignatureHelper.saveTemplate(type, text, text, text);
			}
		} catch (Exception e) {
			// Catches data that is not a JSON object, as well as parse errors from the gateway
			// response.
			LogUtil.log("MassTextingTemplate", "getTemplate" + type + " parse error: " + e.getMessage());
		}
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		LogUtil.log("MassTextingTemplate", "getTemplate" + type + " failure: " + msg);
	}
}
