package com.talrinor.payment.quanotor.widget.input;

import android.view.View;

/**
 * 旧系统上读取视图缩放的辅助；needsProxy 为 false 时调用方直接读 View.getScaleX()。
 */
public class ScaleHelper {
	public static boolean needsProxy;

	public static View wrap(View view) {
		return view;
	}
}
