/*
 * Carries one download outcome from SetActivity onto the main thread. run reads its fields once
 * and either reports the failure or hands the file to the installer.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.nativeapk.apk.utils.MiscUtils;

import java.io.File;

/**
 * 在主线程处理设置页的下载结果：收起进度条，进度文字改为 desc；target（下载好的安装包路径）
 * 不为空时校验签名后交给系统安装，签名不符则提示；target 为空表示下载失败，提示“下载失败”，
 * appendSuffix 为 true 时在后面接上原因 tip。
 */
class PostedAction implements Runnable {

    private final SetActivity activity;
    private final String desc;
    private final String target;
    private final String tip;
    private final boolean appendSuffix;

    PostedAction(SetActivity activity, String desc, String target, String tip, boolean appendSuffix) {
        this.activity = activity;
        this.desc = desc;
        this.target = target;
        this.tip = tip;
        this.appendSuffix = appendSuffix;
    }

    @Override
    public void run() {
        // A finishing page skips everything, so no toast or installer appears after the page is
        // gone.
        if (activity.isFinishing()) {
            return;
        }
        // Both views are null-checked so run still works when they are missing. A null desc keeps
        // the old text.
        if (activity.downloadSeekBar != null) {
            activity.downloadSeekBar.setVisibility(View.GONE);
        }
        if (activity.downloadProgressTip != null && desc != null) {
            activity.downloadProgressTip.setText(desc);
        }
        // A null or empty target signals failure. For example, appendSuffix true with tip
        // "timeout" gives 下载失败：timeout, while appendSuffix false gives just 下载失败.
        if (target == null || target.length() == 0) {
            String message = "下载失败";
            if (appendSuffix && tip != null && tip.length() > 0) {
                message = message + "：" + tip;
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            return;
        }
        // 只安装与当前程序签名相同的安装包
        boolean verified = MiscUtils.verifyApk(
                MiscUtils.getAppSignature(activity, activity.getPackageName()), target);
        // Install is refused whenever verifyApk returns false for this app's signature and the
        // file at target.
        if (!verified) {
            Toast.makeText(activity, "非法安装包，请扫描二维码下载最新版本。", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type makes ACTION_VIEW resolve to the system package installer, and
        // Uri.fromFile passes the plain file path.
        intent.setDataAndType(Uri.fromFile(new File(target)), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
