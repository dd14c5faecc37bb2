/*
 * Wraps a caller's IHttpCallBack for gateway requests and filters successes. A null result, or a
 * JDBusinessBean whose code differs from successCode, becomes a failure; any other result passes
 * through. Start, failure, error and cancel events are forwarded unchanged. Progress reaches the
 * caller only if it also implements IHttpUploadAndDownloadCallBack. JDWGSendHttp copies the
 * request's success code into this object before sending.
 */
package com.jd.mrd.jdhelp.base.jdwg;

import android.content.Context;

import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * LOP 请求的通用回调：应答是 JDBusinessBean 且 code 等于成功码时，把整个应答交给调用方的
 * onSuccessCallBack；code 不对时以 message 走 onFailureCallBack；应答无法解析时走 onFailureCallBack。
 */
public class JDWGBaseCallBack implements IHttpUploadAndDownloadCallBack {

    protected Context mContext;

    protected IHttpCallBack mCallback;

    /**
     * The code a JDBusinessBean must carry to count as success; it is 1 unless set.
     */
    private int successCode = 1;

    public JDWGBaseCallBack(Context context, IHttpCallBack callBack) {
        this.mContext = context;
        this.mCallback = callBack;
    }

    public int getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(int successCode) {
        this.successCode = successCode;
    }

    @Override
    public void onStartCallBack(String tag) {
        if (mCallback != null) {
            mCallback.onStartCallBack(tag);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        // Without a caller callback the result is dropped.
        if (mCallback == null) {
            return;
        }
        if (result == null) {
            // A null result is reported as a parse-error failure under the same tag.
            onFailureCallBack("数据解析异常", tag);
            return;
        }
        // Results that are not a JDBusinessBean skip the code check. For example, with successCode
        // 1, a bean with code 0 goes to onFailureCallBack carrying its message.
        if (result instanceof JDBusinessBean && ((JDBusinessBean) result).getCode() != successCode) {
            onFailureCallBack(((JDBusinessBean) result).getMessage(), tag);
            return;
        }
        mCallback.onSuccessCallBack(result, tag);
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        if (mCallback != null) {
            mCallback.onFailureCallBack(msg, tag);
        }
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        if (mCallback != null) {
            mCallback.onError(error, msg, tag);
        }
    }

    @Override
    public void onCancelCallBack(String tag) {
        if (mCallback != null) {
            mCallback.onCancelCallBack(tag);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Progress is forwarded only when the wrapped callback can receive it.
        if (mCallback instanceof IHttpUploadAndDownloadCallBack) {
            ((IHttpUploadAndDownloadCallBack) mCallback).onLoading(total, current, isUploading);
        }
    }
}
