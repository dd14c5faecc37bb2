/*
 * Null-tolerant helpers that set a view to visible, invisible (keeps its space) or gone (frees its
 * space); a null view is ignored.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.view.View;

/**
 * 控件显示/隐藏工具
 */
public class ViewUtil {

	public static void visible(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void invisible(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public static void gone(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}
}
