/*
 * Handles the welcome page's version-check response. It parses a DownloadVO, then on
 * activity.handler either enters the app or shows an update dialog whose download button starts
 * the APK download. The static forcedUpdate is later read by DialogRunnable to choose between
 * skipping and exiting after a failed download. enterApp is the shared way into the app after a
 * skip, a cancel or a failed check.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.jdhelp.base.bean.DownloadVO;
import com.jd.mrd.jdmobileeclp.util.DeviceUtils;

/**
 * 欢迎页检查版本的应答：有新版本时询问下载（强制升级的版本取消即退出），否则进入程序——
 * 首次启动进引导页，之后进登录页或首页。检查失败也进入程序。
 */
class ConfigResponseListener implements JDHttpRequest.IHttpTaskListener {

	/**
	 * 正在下载的新版本是强制升级：下载失败时不能跳过，只能退出
	 */
	static boolean forcedUpdate;

	private final WelcomeActivity activity;

	ConfigResponseListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 进入程序：首次启动进引导页，否则按登录状态进登录页或首页
	 */
	static void enterApp(WelcomeActivity activity) {
		// Returning here keeps a closing welcome page from starting a second page.
		if (activity.isFinishing()) {
			return;
		}
		if (DeviceUtils.isFirstLaunch()) {
			activity.startActivity(new Intent(activity, GuideActivity.class));
			activity.finish();
		} else {
			new UserLoginAction(activity).initUserInfoAndMoveToMain();
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(HttpResponse response) {
		// Parsed before posting; a null result is treated as no update and enters the app.
		final DownloadVO vo = UpdateCheckCallback.parse(response.getContent());
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
				// An update is offered only when the result exists, is marked updatable and
				// carries a download URL; any other case goes straight in.
				if (vo == null || !vo.isUpdatable() || vo.getDownloadClientUrl() == null) {
					enterApp(activity);
					return;
				}
				final boolean forbidden = vo.isForbidden();
				// Set before the dialog shows, so a later download result sees whether skipping is
				// allowed.
				forcedUpdate = forbidden;
				new AlertDialog.Builder(activity).setTitle("更新提示-" + vo.getVersionName())
						.setMessage(vo.getVersionDesc()).setCancelable(false)
						.setPositiveButton("下载", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The progress views are made visible before the download starts,
								// so ApkDownloadListener's updates can be seen.
								activity.downloadSeekBar.setVisibility(View.VISIBLE);
								activity.downloadProgressTip.setVisibility(View.VISIBLE);
								activity.downloadApk(vo.getDownloadClientUrl());
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (forbidden) {
									activity.finish();
								} else {
									enterApp(activity);
								}
							}
						}).show();
			}
		});
	}

	@Override
	public void onError(HttpError error) {
		// A failed check does not block startup; it enters the app.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				enterApp(activity);
			}
		});
	}

	@Override
	public void onProgress(int count, int total, int percent) {
	}
}
