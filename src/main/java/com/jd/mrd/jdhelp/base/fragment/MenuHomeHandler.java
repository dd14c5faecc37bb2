package com.jd.mrd.jdhelp.base.fragment;

import android.os.Handler;

/**
 * MenuHomeFragment 的主线程 Handler（页面里没有发给它的消息，不做额外处理）
 */
class MenuHomeHandler extends Handler {

	private final MenuHomeFragment fragment;

	/**
	 * A Handler bound to the looper of the thread that constructs it, holding its
	 * MenuHomeFragment; it adds no message handling of its own.
	 */
	MenuHomeHandler(MenuHomeFragment fragment) {
		this.fragment = fragment;
	}
}
