/*
 * Keeps at most one ProgressDialog for the whole app in static fields, tagged with the Context
 * that showed it. show replaces a dialog owned by any other context. dismiss closes it only when
 * called with that same owner, so a late dismiss from one page leaves another page's spinner
 * alone.
 */
package com.jd.mrd.jdhelp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的“加载中”对话框，每个页面最多一个。show 与 dismiss 以页面为单位成对调用。
 */
public class LoadingDialog {

	private static ProgressDialog dialog;
	private static Context owner;

	public static synchronized void show(Context context) {
		// A null context or a finishing Activity gets no dialog at all.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		// A repeated show from the owner while visible does nothing. Calls aren't counted, so one
		// dismiss closes it however often show ran.
		if (dialog != null && dialog.isShowing() && owner == context) {
			return;
		}
		dismissCurrent();
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		owner = context;
		dialog.show();
	}

	/**
	 * 关闭 context 页面上的加载框；其它页面的不动
	 */
	public static synchronized void dismiss(Context context) {
		if (owner == context) {
			dismissCurrent();
		}
	}

	private static void dismissCurrent() {
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// 窗口已随页面销毁
			}
		}
		// Both fields are cleared even if dismiss threw, so the next show starts from a clean
		// state.
		dialog = null;
		owner = null;
	}
}
