/*
 * Gets a request's lifecycle in order: notifyStart before running, one of the four outcome calls,
 * then notifyFinish, in the way ResultNotifyTask and ResultCallbackAdapter call it.
 */
package com.talrinor.maframe;

/**
 * 结果通知接口
 */
public interface ResultNotifier<DataType> {
	/**
	 * @return false 时不再执行请求
	 */
	boolean notifyStart();

	void notifySuccess(DataType data, String message);

	void notifySMS(DataType data, String message);

	void notifyVerifyFailure(String message);

	void notifyFailure(int resultCode, String message);

	void notifyFinish();
}
