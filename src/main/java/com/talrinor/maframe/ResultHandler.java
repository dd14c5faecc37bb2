/*
 * Turns each ResultNotifier call into a protected onXxx hook for subclasses to override. By
 * default the hooks do nothing, onStart allows the request, and an SMS result is handled as a
 * success. The static cancel passes the context on to NetClient.
 */
package com.talrinor.maframe;

import android.content.Context;

import com.branorio.network.NetClient;

/**
 * 结果处理：把通知转成 onXxx 回调，子类按需覆盖。
 */
public class ResultHandler<DataType> implements ResultNotifier<DataType> {

	/**
	 * 取消与 context 关联的请求，其结果不再回调
	 */
	public static void cancel(Context context) {
		NetClient.cancel(context);
	}

	@Override
	public boolean notifyStart() {
		// If onStart returns false, the caller is told not to run the request, which is how
		// ResultNotifyTask.execute uses it.
		return onStart();
	}

	@Override
	public void notifySuccess(DataType data, String message) {
		onSuccess(data, message);
	}

	@Override
	public void notifySMS(DataType data, String message) {
		onSMS(data, message);
	}

	@Override
	public void notifyVerifyFailure(String message) {
		onVerifyFailure(message);
	}

	@Override
	public void notifyFailure(int resultCode, String message) {
		onFailure(resultCode, message);
	}

	@Override
	public void notifyFinish() {
		onFinish();
	}

	protected boolean onStart() {
		return true;
	}

	protected void onSuccess(DataType data, String message) {
	}

	/**
	 * 需要短信验证，默认按成功处理
	 */
	protected void onSMS(DataType data, String message) {
		// A subclass that does not override onSMS therefore gets SMS results in onSuccess, with
		// the same data and message.
		onSuccess(data, message);
	}

	protected void onVerifyFailure(String message) {
	}

	protected void onFailure(int resultCode, String message) {
	}

	protected void onFinish() {
	}
}
