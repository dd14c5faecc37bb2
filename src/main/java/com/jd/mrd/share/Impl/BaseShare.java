/*
 * The common share flow: each subclass supplies the target package, its display name and how to
 * fill the send intent. share checks, in order, that the screen is present, the target app is
 * installed and the content is valid, and then starts the intent. Each failure goes to the
 * callback's error with a message, and a started share goes to success with the target name. Every
 * step allows a null callback.
 */
package com.jd.mrd.share.Impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.Interface.IShareCallBack;
import com.jd.mrd.share.bean.ShareBean;
import com.tencent.tauth.IUiListener;

/**
 * 分享的公共流程。微信、QQ 的开放平台 SDK 不在本程序中：目标应用未安装时回调 error("未安装…")；
 * 已安装时用系统分享界面（ACTION_SEND，指定目标应用）发送，打开后回调 success。
 * 实现 IUiListener 以便页面在 onActivityResult 中把它交给 Tencent.onActivityResultData。
 */
public abstract class BaseShare implements IShare, IUiListener {

    protected final ShareBean bean;

    protected BaseShare(ShareBean bean) {
        this.bean = bean;
    }

    /** 目标应用包名 */
    protected abstract String targetPackage();

    /** 目标应用名称，用于提示 */
    protected abstract String targetName();

    /** 填充分享内容；返回 false 表示内容无效 */
    protected abstract boolean fill(Intent intent);

    @Override
    public void share() {
        Activity activity = bean.getActivity();
        IShareCallBack callBack = bean.getShareCallBack();
        // A missing screen is reported first, because the install check needs its PackageManager.
        if (activity == null) {
            if (callBack != null) {
                callBack.error("分享页面为空");
            }
            return;
        }
        if (!isInstalled(activity, targetPackage())) {
            if (callBack != null) {
                callBack.error("未安装" + targetName());
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // setPackage sends the intent straight to the target app instead of showing the system
        // chooser.
        intent.setPackage(targetPackage());
        if (!fill(intent)) {
            if (callBack != null) {
                callBack.error("分享内容为空");
            }
            return;
        }
        try {
            activity.startActivity(intent);
            // success is reported once the target app has been started, not when the user actually
            // finishes sending.
            if (callBack != null) {
                callBack.success(targetName());
            }
        } catch (Exception e) {
            if (callBack != null) {
                // For example, when the target app has no screen for this content type; the
                // exception's message is passed on and may be null.
                callBack.error(e.getMessage());
            }
        }
    }

    private static boolean isInstalled(Activity activity, String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // flags 0 asks for no extra details.
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
