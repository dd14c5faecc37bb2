/*
 * Callback wrapper that passes only non-empty list results to the wrapped callback. Empty lists
 * and network errors both become a failure with one generic server-failed, try-later message.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.request;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.List;

public class ServiceHttpCallback extends HttpCallBackBase {
    public ServiceHttpCallback(IHttpCallBack callBack) {
        super(callBack);
    }

    @Override
    public  <T> void onSuccessCallBack(T responseBean, String tag) {
        // With no wrapped callback or a null result, nothing is reported at all; a result that is
        // not a List fails the cast.
        if (callback != null && responseBean != null) {
            List list = (List) responseBean;
            if (list != null && !list.isEmpty()) {
                callback.onSuccessCallBack(list, tag);
            } else {
                onFailureCallBack("请求服务器失败,请稍后再试", tag);
            }
        }
    }

    @Override
    public void onError(NetworkError error, String message, String tag) {
        // The error object and its message are dropped, so callers never see the specific cause.
        onFailureCallBack("请求服务器失败,请稍后再试", tag);
    }
}
