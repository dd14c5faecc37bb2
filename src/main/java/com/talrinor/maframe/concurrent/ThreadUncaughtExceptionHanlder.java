/*
 * Logs an uncaught exception at error level with the thread's name, or "?" when the thread is
 * null; the one-argument form uses the current thread.
 */
package com.talrinor.maframe.concurrent;

import android.util.Log;

/**
 * 记录后台任务中未处理的异常，不让其中断调用方
 */
public class ThreadUncaughtExceptionHanlder implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "UncaughtException";

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + (thread == null ? "?" : thread.getName()), ex);
	}

	public void uncaughtException(Throwable ex) {
		uncaughtException(Thread.currentThread(), ex);
	}
}
