/*
 * Keeps the parent's update dialog and download flow but overrides both failure hooks. Each hook
 * reports to the UpdateCallback through onUpdateCheckFailed with a readable message. check() is
 * the entry point that starts the request.
 */
package com.jd.mrd.jdhelp.base.util;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.listener.UpdateCallback;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 升级检查：提示与下载同 UpdateUtils；检查请求失败或网络错误时回调 onUpdateCheckFailed，
 * 不再当作“检查结束”。
 */
public class UpdateChecker extends UpdateUtils {

    private final UpdateCallback callback;

    public UpdateChecker(BaseActivity activity, UpdateCallback callback, boolean notifyIfLatest) {
        super(activity, callback, notifyIfLatest);
        this.callback = callback;
    }

    /**
     * 开始检查，isStrict 为 true 时显示加载框
     */
    public void check(boolean isStrict) {
        startUpdateCheck(isStrict);
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        // An empty or null server message is replaced by a generic "update check failed" text, so
        // the callback always gets a non-empty string.
        callback.onUpdateCheckFailed(TextUtils.isEmpty(msg) ? "检查更新失败" : msg);
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        // Network errors fall back to a "network unavailable" text. The NetworkError and tag are
        // not passed on.
        callback.onUpdateCheckFailed(TextUtils.isEmpty(msg) ? "网络不给力~,请检查网络是否可用" : msg);
    }
}
