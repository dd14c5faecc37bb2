/*
 * Reuses the activity's loadingDialog for the relogin prompt instead of building a new dialog.
 */
package com.jd.mrd.jdhelp.base.activity;

/**
 * 登录失效时在主线程弹出“请重新登录”对话框；已在显示时不重复弹出，页面已关闭时不弹
 */
class ReloginRunnable implements Runnable {

	private final BaseActivity activity;
	private final String message;

	ReloginRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		// A dialog that is already showing blocks the prompt. With a null message the text becomes
		// 登录已失效 请重新登录！
		if (activity.isFinishing() || activity.loadingDialog == null || activity.loadingDialog.isShowing()) {
			return;
		}
		activity.loadingDialog.setMessage((message == null ? "登录已失效" : message) + " 请重新登录！");
		activity.loadingDialog.setCanceledOnTouchOutside(false);
		activity.loadingDialog.show();
	}
}
