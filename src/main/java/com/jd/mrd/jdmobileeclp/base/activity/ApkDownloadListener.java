/*
 * Reports welcome-page download progress and result to WelcomeActivity. Percent updates go through
 * activity.handler to the seek bar and tip text, and the final path or error goes to postProgress.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;

/**
 * 欢迎页下载新版本：进度显示在进度条和提示文字上，结果（本地文件路径或错误信息）交给
 * activity.postProgress
 */
class ApkDownloadListener implements JDHttpRequest.IHttpTaskListener {

	private final WelcomeActivity activity;

	ApkDownloadListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(HttpResponse response) {
		String path = response.getContent();
		// Null or empty content is a failure, since there is no file to install.
		if (path == null || path.length() == 0) {
			activity.postProgress(null, false, null, "下载的文件为空");
		} else {
			activity.postProgress(path, true, null, null);
		}
	}

	@Override
	public void onError(HttpError error) {
		activity.postProgress(null, false, null, error == null ? null : error.getMessage());
	}

	@Override
	public void onProgress(int count, int total, final int percent) {
		// Views are updated in a task on activity.handler, and each is null-checked, so a missing
		// view is skipped. Example: percent 42 shows 正在下载 42%.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.downloadSeekBar != null) {
					activity.downloadSeekBar.setProgress(percent);
				}
				if (activity.downloadProgressTip != null) {
					activity.downloadProgressTip.setText("正在下载 " + percent + "%");
				}
			}
		});
	}
}
