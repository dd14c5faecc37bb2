/*
 * Wraps a caller's IHttpCallBack and passes start, cancel, failure and error events to it
 * unchanged, dropping them when the wrapped callback is null. On success it unpacks the
 * ResponseBean. The wrapped success handler is called, with the inner data, only when the outer
 * code is 0 and the inner business code is 1. Any other result becomes a failure call through this
 * class's own onFailureCallBack.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.bean;

import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * @说明:统一处理网络请求回调
 */
public class ReservationHttpCallBackBase implements IHttpUploadAndDownloadCallBack {
    /**
     * The caller's callback may be null, and each handler checks for that before forwarding.
     */
    private IHttpCallBack callback;

    public ReservationHttpCallBackBase(IHttpCallBack callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onStartCallBack(String requestUrlKey) {
        if (null == callback)
            return;
        callback.onStartCallBack(requestUrlKey);
    }

    @Override
    public void onCancelCallBack(String requestUrlKey) {
        if (null == callback)
            return;
        callback.onCancelCallBack(requestUrlKey);
    }

    @Override
    public <T> void onSuccessCallBack(T resultInfo, String requestUrlKey) {
        if (callback == null)
            return;
        ResponseBean bean = (ResponseBean) resultInfo;
        if (bean.getCode() == 0) {
            // The business code sits inside the data, so on an outer code of 0 the data must be a
            // ReservationBusinessBean. Example: inner code 1 reaches the caller as success, while
            // inner code 2 reaches it as a failure with the server's message.
            int commonDtoRtnCode = Integer.valueOf(((ReservationBusinessBean) bean.getData()).getCode());
            if (commonDtoRtnCode == 1) {
                callback.onSuccessCallBack(bean.getData(), requestUrlKey);
            } else {
                onFailureCallBack(((ReservationBusinessBean) bean.getData()).getMessage(), requestUrlKey);
            }
        } else {
            // A non-zero outer code is reported with a fixed network-error text, not with any
            // message from the server.
            onFailureCallBack("网络异常！", requestUrlKey);
        }
    }

    @Override
    public void onFailureCallBack(String msg, String requestUrlKey) {
        if (callback == null)
            return;
        callback.onFailureCallBack(msg, requestUrlKey);
    }

    @Override
    public void onError(NetworkError error, String requestUrlKey, String msg) {
        if (callback == null)
            return;
        callback.onError(error, requestUrlKey, msg);
    }

    /**
     * Upload and download progress is ignored.
     */
    @Override
    public void onLoading(long total, long current, boolean ishttps) {

    }
}
