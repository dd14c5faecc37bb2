/*
 * Wraps a caller's callback and forwards each network event to it when one is set. Successes are
 * unwrapped: a ResponseBean is checked for code 0 and reduced to its data, other objects pass
 * through unchanged, and null becomes a failure. Failures go through this object's own
 * onFailureCallBack, so a subclass that overrides it sees them too.
 */
package com.jd.mrd.jdhelp.base;

import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 网关请求的通用回调：包住调用方的回调，先检查网关外层结果再转交。
 * 外层 code 为 0 时把 data（业务结果）交给 onSuccessCallBack，否则以 msg 走 onFailureCallBack；
 * 应答无法解析（结果为 null）时走 onFailureCallBack。
 * 各模块的子类覆盖 onSuccessCallBack 再检查自己的业务结果码。
 */
public class HttpCallBackBase implements IHttpUploadAndDownloadCallBack {

    /**
     * 被包住的调用方回调，可以为 null（此时所有事件都丢弃）
     */
    protected IHttpCallBack callback;

    public HttpCallBackBase(IHttpCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onStartCallBack(String tag) {
        if (callback != null) {
            callback.onStartCallBack(tag);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        if (callback == null) {
            return;
        }
        // Results that aren't a ResponseBean skip the code check; only null is treated as a parse
        // failure.
        if (!(result instanceof ResponseBean)) {
            if (result == null) {
                onFailureCallBack("数据解析异常", tag);
            } else {
                callback.onSuccessCallBack(result, tag);
            }
            return;
        }
        ResponseBean response = (ResponseBean) result;
        // The code is an Integer and may be null, which counts as failure: code 0 delivers
        // getData(), while code 1 or null sends getMsg() down the failure path.
        if (response.getCode() != null && response.getCode().intValue() == 0) {
            callback.onSuccessCallBack(response.getData(), tag);
        } else {
            onFailureCallBack(response.getMsg(), tag);
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        if (callback != null) {
            callback.onFailureCallBack(msg, tag);
        }
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        if (callback != null) {
            callback.onError(error, msg, tag);
        }
    }

    @Override
    public void onCancelCallBack(String tag) {
        if (callback != null) {
            callback.onCancelCallBack(tag);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Progress is forwarded only when the wrapped callback implements the upload/download
        // interface; plain callbacks never see it.
        if (callback instanceof IHttpUploadAndDownloadCallBack) {
            ((IHttpUploadAndDownloadCallBack) callback).onLoading(total, current, isUploading);
        }
    }
}
