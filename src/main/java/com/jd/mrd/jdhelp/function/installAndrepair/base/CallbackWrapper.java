/*
 * Sits between the network layer and a page's callback. Start, cancel, failure and progress events
 * pass straight through, while success results are screened. A success is forwarded only as the
 * data of a ResponseBean whose code is 0 and whose data is present; anything else becomes a
 * failure carrying the server message or a generic one. Network errors show a toast and are not
 * passed on.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.base;

import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.UploadDownloadCallback;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 包装调用方的回调：网关 code 为 0 且有业务数据时，把业务数据（BusinessBean）交给调用方，
 * 业务状态码由调用方自己判断；其余情况转成 onFailureCallBack。网络错误只弹提示。
 */
public class CallbackWrapper implements UploadDownloadCallback {

	private HttpCallback callback;

	public CallbackWrapper(HttpCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStartCallBack(String tag) {
		if (callback != null)
			callback.onStartCallBack(tag);
	}

	@Override
	public void onCancelCallBack(String tag) {
		if (callback != null)
			callback.onCancelCallBack(tag);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		if (callback == null)
			return;
		// Any result that is not a ResponseBean, including null, becomes a generic failure.
		if (!(result instanceof ResponseBean)) {
			onFailureCallBack("网络异常！", tag);
			return;
		}
		ResponseBean responseBean = (ResponseBean) result;
		// A null code counts as a failure; for example, code 0 with null data also fails, using
		// msg when it is present.
		if (responseBean.getCode() == null || responseBean.getCode().intValue() != 0
				|| responseBean.getData() == null) {
			onFailureCallBack(responseBean.getMsg() != null ? responseBean.getMsg() : "网络异常！", tag);
			return;
		}
		// Only the data payload is handed on; checking its business status is left to the caller.
		callback.onSuccessCallBack(responseBean.getData(), tag);
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		if (callback != null)
			callback.onFailureCallBack(msg, tag);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// The wrapped callback is not called for network errors; only the toast appears.
		Toast.makeText(JdHelpApp.getInstance(), "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (callback != null)
			callback.onLoading(total, current, isUploading);
	}
}
