/*
 * Wraps BatchNoticeActivity's request callbacks for the group notice call. Every failure path
 * resets the slide control so the user can slide again before the activity's own handler runs. On
 * success it records the sent ids and then lets the activity report success. Finally it closes the
 * page with result code 1.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.widget.Toast;

import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.network_common.callback.RequestCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.JsonUtils;

/**
 * 群发通知（smsLandingCall）的回调：成功时记下当天已通知的单号，交给页面处理成功提示，
 * 然后以结果码 1 关闭页面（群发列表页随之关闭）
 */
class SmsLandingCallback implements RequestCallback {

	private final BatchNoticeActivity activity;

	SmsLandingCallback(BatchNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartCallBack(String tag) {
		activity.onStartCallBack(tag);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		WGResponse wgResponse = null;
		try {
			wgResponse = JsonUtils.parseObject(String.valueOf(t), WGResponse.class);
		} catch (Exception e) {
			wgResponse = null;
		}
		// A missing code counts as failure; the server message, if any, is appended to the toast.
		if (wgResponse == null || wgResponse.getCode() == null || wgResponse.getCode() != 0) {
			Toast.makeText(activity, "群发失败！" + (wgResponse == null || wgResponse.getMsg() == null ? "" : wgResponse.getMsg()),
					Toast.LENGTH_SHORT).show();
			activity.slideView.reset();
			return;
		}
		// The sent ids are saved before the page reports success and closes.
		activity.syncSentIds();
		activity.onSuccessCallBack(t, tag);
		// Result code 1 tells the calling list page that the notice was sent.
		activity.setResult(1);
		activity.finish();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		activity.slideView.reset();
		activity.onFailureCallBack(msg, tag);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		activity.slideView.reset();
		activity.onError(error, msg, tag);
	}

	@Override
	public void onCancelCallBack(String tag) {
		activity.slideView.reset();
		activity.onCancelCallBack(tag);
	}
}
