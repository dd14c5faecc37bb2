/*
 * Given a download outcome, on run it either installs the APK and closes the welcome page or shows
 * a non-cancelable dialog. The dialog's buttons lead to WelcomeActivity.downloadApk or
 * ConfigResponseListener.enterApp, and ConfigResponseListener.forcedUpdate decides between
 * skipping and exiting.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 在主线程处理欢迎页的下载结果：成功时安装（签名须相符）并关闭欢迎页；失败或安装包不合法时
 * 提示，可以重试（有下载地址时）或跳过进入程序；强制升级的版本不能跳过，只能退出。
 */
class DialogRunnable implements Runnable {

	private final WelcomeActivity activity;
	private final String url;
	private final String fileName;
	private final String errMsg;
	private final boolean success;

	DialogRunnable(WelcomeActivity activity, String url, String fileName, String errMsg, boolean success) {
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;
		this.errMsg = errMsg;
		this.success = success;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		String message;
		if (success) {
			// A successful download whose install is refused, for example on a signature mismatch,
			// gets the illegal-package message instead.
			if (ApkInstaller.install(activity, fileName)) {
				activity.finish();
				return;
			}
			message = "非法安装包，请扫描二维码下载最新版本。";
		} else {
			message = "下载失败" + (errMsg == null ? "" : "：" + errMsg);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
				.setCancelable(false)
				.setNegativeButton(ConfigResponseListener.forcedUpdate ? "退出" : "跳过",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (ConfigResponseListener.forcedUpdate) {
							activity.finish();
						} else {
							ConfigResponseListener.enterApp(activity);
						}
					}
				});
		// Retry appears only for a failed download with a known URL. A successful download with a
		// rejected package shows just 跳过 or 退出.
		if (!success && url != null) {
			builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.downloadApk(url);
				}
			});
		}
		builder.show();
	}
}
