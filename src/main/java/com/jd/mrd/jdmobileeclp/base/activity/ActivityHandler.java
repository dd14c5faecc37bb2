/*
 * Handler bound to the main looper, so posted tasks run on the UI thread.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 页面主线程上的 Handler，供加载框定时关闭
 */
class ActivityHandler extends Handler {

	ActivityHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
	}
}
