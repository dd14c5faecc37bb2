package com.jd.mrd.jdhelp.view;

import android.app.Activity;
import android.os.Handler;

import com.jd.mrd.jdhelp.base.view.DialogNetwork;

/**
 * 无网络提示框（同 base.view.DialogNetwork）：确认时给 handler 发 what 为 Integer.MAX_VALUE 的消息。
 */
public class NoNetworkDialog extends DialogNetwork {

	public NoNetworkDialog(Activity activity, int style, Handler handler) {
		super(activity, style, handler);
	}
}
