/*
 * Every public method forwards to setVisibility with VISIBLE, GONE or INVISIBLE; the methods that
 * share a value are aliases.
 */
package com.jd.mrd.jdhelp.base.util;

import android.view.View;

/**
 * 批量设置控件可见性；传入的 null 控件被跳过
 */
public class ViewUtil {

	private static void setVisibility(int visibility, View... views) {
		// views is null only when a caller passes an explicit null array. Calling with no
		// arguments gives an empty array, and the loop then does nothing.
		if (views == null) {
			return;
		}
		for (View view : views) {
			if (view != null) {
				view.setVisibility(visibility);
			}
		}
	}

	public static void show(View... views) {
		setVisibility(View.VISIBLE, views);
	}

	public static void visible(View... views) {
		setVisibility(View.VISIBLE, views);
	}

	public static void showView(View... views) {
		setVisibility(View.VISIBLE, views);
	}

	/**
	 * 隐藏且不占位置（GONE）
	 */
	public static void hide(View... views) {
		setVisibility(View.GONE, views);
	}

	public static void gone(View... views) {
		setVisibility(View.GONE, views);
	}

	public static void hideAll(View... views) {
		setVisibility(View.GONE, views);
	}

	/**
	 * 隐藏但保留位置（INVISIBLE）
	 */
	public static void invisible(View... views) {
		setVisibility(View.INVISIBLE, views);
	}
}
