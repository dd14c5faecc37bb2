/*
 * Turns a settings-page download response into one SetActivity.postProgress call. A non-empty
 * content string is taken as the saved file path and reported as success; anything else is
 * reported as failure with a message.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;

/**
 * 设置页下载新版本的应答：下载结果（本地文件路径或错误信息）交给 activity.postProgress
 */
class ApkDownloadCallback implements JDHttpRequest.IHttpTaskListener {

    private final SetActivity activity;

    ApkDownloadCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HttpResponse response) {
        String path = response.getContent();
        // Null and empty content both count as failure, with a fixed message, since there is no
        // file to use.
        if (path == null || path.length() == 0) {
            activity.postProgress(null, false, null, "下载的文件为空");
        } else {
            activity.postProgress(path, true, null, null);
        }
    }

    @Override
    public void onError(HttpError error) {
        // A null error still reports failure, with a null message.
        activity.postProgress(null, false, null, error == null ? null : error.getMessage());
    }

    @Override
    public void onProgress(int count, int total, int percent) {
    }
}
