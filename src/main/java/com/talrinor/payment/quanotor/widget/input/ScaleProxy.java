/*
 * Wraps one view, made only through the static of method, and reports that view's horizontal
 * scale.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.view.View;

/**
 * 旧系统上读取视图缩放的代理；enabled 为 false 时调用方直接读 View.getScaleX()。
 */
public class ScaleProxy {
	public static boolean enabled;
	private final View view;

	private ScaleProxy(View view) {
		this.view = view;
	}

	public static ScaleProxy of(View paramView) {
		return new ScaleProxy(paramView);
	}

	public float getScale() {
		// A null view reads as scale 1.0, so callers need no null check of their own.
		return view != null ? view.getScaleX() : 1.0F;
	}
}
