/*
 * A Handler bound to the looper of the thread that constructs it, holding its
 * MenuTransportHomeFragment; it adds no message handling of its own.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.os.Handler;

/**
 * MenuTransportHomeFragment 的主线程 Handler（页面里没有发给它的消息，不做额外处理）
 */
class MenuTransportHandler extends Handler {

	private final MenuTransportHomeFragment fragment;

	MenuTransportHandler(MenuTransportHomeFragment fragment) {
		this.fragment = fragment;
	}
}
