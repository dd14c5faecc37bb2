/*
 * Holds one request's outcome: the code, a typed payload, a message, a cause and a private
 * internal error number. The internal-error constructor and setInternalError fill the message from
 * internalErrorMessage when needed; existInternalError tells callers whether the request failed
 * before a result could be read.
 */
package com.talrinor.maframe;

/**
 * 一次请求的结果：code 0 成功，2 需要短信，其余正数为校验失败，负数为失败。
 * internalError 非 0 表示请求未到达或未能解析（11 发送失败，13 解析失败，15 查询超时）。
 */
public class Result<T> {
	public static final int OK = 0;
	public static final int SMS = 2;
	public static final int ERROR = -1;

	/**
	 * Defaults to ERROR (-1), so a result made with the no-argument constructor reads as a failure
	 * until code is set.
	 */
	public int code = ERROR;
	public T obj;
	public String message;
	public Throwable cause;
	private int internalError;

	public Result() {
	}

	public Result(int code, T obj, String message) {
		this.code = code;
		this.obj = obj;
		this.message = message;
	}

	/**
	 * 内部错误结果：internalError 为错误号，code 为结果码，cause 为原因。
	 */
	public Result(int internalError, int code, Throwable cause) {
		this.internalError = internalError;
		this.code = code;
		this.cause = cause;
		this.message = internalErrorMessage(internalError);
	}

	public boolean existInternalError() {
		return internalError != 0;
	}

	public int getInternalError() {
		return internalError;
	}

	public void setInternalError(int internalError) {
		this.internalError = internalError;
		// A message already present is kept; only a missing one is filled in, and setting 0 leaves
		// the message as it is.
		if (internalError != 0 && message == null) {
			message = internalErrorMessage(internalError);
		}
	}

	public static String internalErrorMessage(int internalError) {
		switch (internalError) {
			case 0:
				return null;
			case 11:
				return "网络异常，请稍后再试";
			case 13:
				return "数据解析失败";
			case 15:
				return "查询超时，请稍后查看结果";
			// Any number other than 0, 11, 13 or 15, for example -1, gets the generic system
			// message.
			default:
				return "系统异常，请稍后再试";
		}
	}
}
