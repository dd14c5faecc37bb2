/*
 * Handler on the given looper for the navigation screen. Message 2 adds the start point's custom
 * layer; every other message is ignored.
 */
package com.jd.mrd.jdhelp.function.navi.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 导航界面的消息：消息 2（进入导航 5 秒后）加上起点的自定义图层。
 */
class NavigationHandler extends Handler {

	private final TransportNavigationActivity activity;

	NavigationHandler(TransportNavigationActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The isFinishing check skips the layer when the message arrives after the screen has
		// begun closing.
		if (msg.what == 2 && !activity.isFinishing()) {
			activity.addCustomizedLayer();
		}
	}
}
