/*
 * Forwards the data of a ResponseBean with code 0 to the wrapped callback's success handler. Any
 * other code becomes a fixed generic failure message. A missing callback or a null result is
 * dropped without notifying anyone.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class LDLasHttpCallBack extends HttpCallBackBase {
    public LDLasHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @Override
    public <T> void onSuccessCallBack(T resultBean, String type) {
        if (callback == null){
            return;
        }
        if (resultBean == null){
            return;
        }
        ResponseBean responseBean = (ResponseBean) resultBean;
        if (responseBean.getCode() == 0) {
            Object data = responseBean.getData();
            callback.onSuccessCallBack(data, type);
        } else {
            onFailureCallBack("请求服务器失败,请稍后再试", type);
        }
    }

    /**
     * The NetworkError and the error code are ignored, so every transport error reports the same
     * generic message as a non-zero response code.
     */
    @Override
    public void onError(NetworkError networkError, String code, String type) {
        onFailureCallBack("请求服务器失败,请稍后再试", type);
    }
}
