/*
 * Wraps a caller's IHttpCallBack so that a reply counts as success only when the server code is 0,
 * data is present and that data's WeightingBaseResponse result flag is true. Every other outcome
 * goes to onFailureCallBack with a message.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 包裹回调
 */
public class PackageHttpCallBack extends HttpCallBackBase {

    public PackageHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        // Returns without notifying anyone when either is null, so the caller hears nothing in
        // that case.
        if (callback == null || t == null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) t;
        if (responseBean.getCode() == 0) {
            if (responseBean.getData() == null) {
                onFailureCallBack("返回数据为空", tag);
                return;
            }

            // The data must be a WeightingBaseResponse subtype; any other type fails this cast
            // with ClassCastException.
            if (((WeightingBaseResponse) responseBean.getData()).isResult()) {
                //返回数据成功
                callback.onSuccessCallBack(responseBean.getData(), tag);
            } else {//返回数据失败
                onFailureCallBack(((WeightingBaseResponse) responseBean.getData()).getMessage(), tag);
            }
        }
        // 请求服务器失败
        else {
            onFailureCallBack("请求服务器失败,请稍后再试", tag);
        }
    }

    @Override
    public void onError(NetworkError error, String tag, String requestId) {
        onFailureCallBack("请求服务器失败,请稍后再试", requestId);
    }
}
