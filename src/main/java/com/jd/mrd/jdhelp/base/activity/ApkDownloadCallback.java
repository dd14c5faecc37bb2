/*
 * Download listener for the settings screen that writes into SetActivity's fields directly. Start
 * and progress events reset and update the progress bar and percent text through
 * activity.handler3. Success and error each become a single postAction call.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.view.View;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;

/**
 * 设置页下载新版本：进度显示在进度条和提示文字上；结果（本地文件路径或错误信息）经
 * activity.postAction 交给主线程安装或提示
 */
class ApkDownloadCallback implements JDHttpRequest.IHttpTaskListener {

    private final SetActivity activity;

    ApkDownloadCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // View work is posted to handler3 rather than done on the thread delivering the event, and
        // each view is null-checked.
        activity.handler3.post(new Runnable() {
            @Override
            public void run() {
                if (activity.downloadSeekBar != null) {
                    activity.downloadSeekBar.setProgress(0);
                    activity.downloadSeekBar.setVisibility(View.VISIBLE);
                }
                if (activity.downloadProgressTip != null) {
                    activity.downloadProgressTip.setText("正在下载 0%");
                    activity.downloadProgressTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // 下载时应答内容是保存好的本地文件路径
        String path = response == null ? null : response.getContent();
        if (path == null || path.length() == 0) {
            // In each postAction call, the second argument is true exactly when a non-empty detail
            // message is passed along.
            activity.postAction(null, true, "下载失败", "下载的文件为空");
        } else {
            activity.postAction(path, false, "下载完成", null);
        }
    }

    @Override
    public void onError(HttpError error) {
        String message = error == null ? null : error.getMessage();
        // A null or empty error message gives false, with no detail.
        activity.postAction(null, message != null && message.length() > 0, "下载失败", message);
    }

    @Override
    public void onProgress(int count, int total, final int percent) {
        activity.handler3.post(new Runnable() {
            @Override
            public void run() {
                if (activity.downloadSeekBar != null) {
                    activity.downloadSeekBar.setProgress(percent);
                }
                if (activity.downloadProgressTip != null) {
                    // For example, a percent of 37 yields tip text ending in " 37%".
                    activity.downloadProgressTip.setText("正在下载 " + percent + "%");
                }
            }
        });
    }
}
