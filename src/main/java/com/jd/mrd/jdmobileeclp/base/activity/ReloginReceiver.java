/*
 * Ties a "relogin" broadcast to closing the given activity. Any other action, including a null
 * one, is ignored because equals is called on the literal.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 "relogin" 广播（登录失效）时关闭所在页面
 */
class ReloginReceiver extends BroadcastReceiver {

	private final BaseActivity activity;

	ReloginReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("relogin".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
