/*
 * Filters responses of the location service: a code of -1 or a network error becomes a generic
 * failure message, while any other code hands the whole LDResponseBean to the wrapped callback.
 * Nothing happens when the callback or the result is null.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 定位接口返回数据处理
 */
public class LDLasGisCallBack extends HttpCallBackBase {

    public LDLasGisCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T results, String method) {
        if (callback != null && results != null) {
            LDResponseBean responseBean = (LDResponseBean) results;
            if (responseBean.getCode() == -1) {
                onFailureCallBack("请求服务器失败,请稍后再试",method);
            } else {
                callback.onSuccessCallBack(responseBean, method);
            }
        }
    }

    @Override
    public void onError(NetworkError error, String url, String method) {
        onFailureCallBack("请求服务器失败,请稍后再试",method);
    }
}
