/*
 * A single static method that passes its view and context unchanged to DeviceUtil.hideSoftInput.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;
import android.view.View;

import com.jd.mrd.jdhelp.util.DeviceUtil;

/**
 * 收起 view 所在窗口的软键盘，同 DeviceUtil.hideSoftInput。
 */
public class SoftKeyboardHelper {

	public static void hide(View view, Context context) {
		DeviceUtil.hideSoftInput(view, context);
	}
}
