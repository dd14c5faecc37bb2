/*
 * Keeps a finished download's outcome in final fields and, when run, either reports the failure or
 * passes the file to ApkInstaller.install. A false return from that call shows the invalid-package
 * toast.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.widget.Toast;

/**
 * 在主线程处理设置页的下载结果：成功时安装（签名须相符），失败时提示
 */
class DownloadResultTask implements Runnable {

    private final SetActivity activity;
    private final String url;
    private final String fileName;
    private final String errMsg;
    private final boolean success;

    DownloadResultTask(SetActivity activity, String url, String fileName, String errMsg, boolean success) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.errMsg = errMsg;
        this.success = success;
    }

    @Override
    public void run() {
        // A finishing activity should not show toasts or start an install, so the result is
        // dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (!success) {
            // Each optional part is appended only when it is non-null; for example, errMsg
            // "timeout" with a null url shows "下载失败：timeout".
            Toast.makeText(activity, "下载失败" + (errMsg == null ? "" : "：" + errMsg)
                    + (url == null ? "" : "（" + url + "）"), Toast.LENGTH_LONG).show();
        } else if (!ApkInstaller.install(activity, fileName)) {
            Toast.makeText(activity, "非法安装包，请扫描二维码下载最新版本。", Toast.LENGTH_LONG).show();
        }
    }
}
