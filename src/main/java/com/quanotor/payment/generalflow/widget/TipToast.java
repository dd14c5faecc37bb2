/*
 * Wraps a message and shows it as a short Toast on the application context held by SdkEnvironment.
 * show runs at once on the main thread and otherwise posts to the main looper.
 */
package com.quanotor.payment.generalflow.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanotor.payment.generalflow.core.SdkEnvironment;

/**
 * 提示文字（Toast），可在任意线程调用；文字为空或没有应用 Context 时不显示
 */
public class TipToast {
	private final String message;

	private TipToast(String message) {
		this.message = message;
	}

	public static TipToast makeText(String message) {
		return new TipToast(message);
	}

	public void show() {
		// Checked on the calling thread, so an empty message or a missing context shows nothing
		// and posts nothing.
		if (TextUtils.isEmpty(message) || SdkEnvironment.sAppContext == null) {
			return;
		}
		Runnable task = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SdkEnvironment.sAppContext, message, Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}
}
