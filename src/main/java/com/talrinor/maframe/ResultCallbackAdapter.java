/*
 * Adapts a Callbackable of Result to a ResultNotifier. callback sends a null result or one with an
 * internal error to fail, and any other result through dispatchResult, which chooses the call by
 * code. Both paths end in notifyFinish, so a notifier that is set gets one outcome call followed
 * by notifyFinish. When no notifier is set, every step does nothing.
 */
package com.talrinor.maframe;

import com.talrinor.maframe.concurrent.Callbackable;

/**
 * 把请求结果分发给 {@link ResultNotifier}：code 0 成功，2 短信，其余正数校验失败，负数失败。
 */
public class ResultCallbackAdapter<DataType> implements Callbackable<Result<DataType>> {
	protected ResultNotifier<DataType> mResultNotifier;

	public ResultCallbackAdapter(ResultNotifier<DataType> notifier) {
		mResultNotifier = notifier;
	}

	@Override
	public void callback(Result<DataType> result) {
		if (result == null || result.existInternalError()) {
			fail(result);
			return;
		}
		dispatchResult(result);
		notifyFinish();
	}

	protected void dispatchResult(Result<DataType> result) {
		if (mResultNotifier == null || result == null) {
			return;
		}
		switch (result.code) {
			case 0:
				mResultNotifier.notifySuccess(result.obj, result.message);
				// The payload is cleared after delivery, so the result no longer holds a reference
				// to it; the SMS case below does the same.
				result.obj = null;
				break;
			case 2:
				mResultNotifier.notifySMS(result.obj, result.message);
				result.obj = null;
				break;
			default:
				// For example, code 5 goes to notifyVerifyFailure with only the message, and -3
				// goes to notifyFailure with code -3.
				if (result.code > 0) {
					mResultNotifier.notifyVerifyFailure(result.message);
				} else {
					mResultNotifier.notifyFailure(result.code, result.message);
				}
				break;
		}
	}

	/**
	 * 请求未成功完成（内部错误、空结果）
	 */
	public void fail(Result<?> internalFailResult) {
		ResultNotifier<?> notifier = notifier();
		if (notifier != null) {
			if (internalFailResult == null) {
				// A null result has no message, so the generic message for number -1 is used.
				notifier.notifyFailure(Result.ERROR, Result.internalErrorMessage(-1));
			} else if (internalFailResult.code > 0) {
				notifier.notifyVerifyFailure(internalFailResult.message);
			} else {
				// A code of 0 that comes with an internal error is reported as ERROR (-1), because
				// 0 would read as success; other codes of zero or below pass through unchanged.
				notifier.notifyFailure(internalFailResult.code == 0 ? Result.ERROR : internalFailResult.code,
						internalFailResult.message);
			}
		}
		notifyFinish();
	}

	public void notifyFinish() {
		ResultNotifier<?> notifier = notifier();
		if (notifier != null) {
			notifier.notifyFinish();
		}
	}

	public ResultNotifier<?> notifier() {
		return mResultNotifier;
	}
}
