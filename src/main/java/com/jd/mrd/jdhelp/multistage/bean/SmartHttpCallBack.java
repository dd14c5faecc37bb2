/*
 * Filters smart-load responses. Only a transport code of 0 together with a SmartResponseJson code
 * of 0 reaches the wrapped callback as success. Code 4 becomes a "no data for this user" failure.
 * Every other outcome, including network errors, becomes one generic server-failure message sent
 * through onFailureCallBack.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class SmartHttpCallBack extends HttpCallBackBase {
    public SmartHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String apiName) {
        if (callback == null || t == null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) t;
        if (responseBean.getCode().intValue() == 0) {
            // Expects the data to be a SmartResponseJson; its own code, not a BaseResponseJson
            // result code, decides the outcome here.
            SmartResponseJson smartResponseJson = (SmartResponseJson) responseBean.getData();
            int resultCode = smartResponseJson.getCode();
            switch (resultCode) {
                case 0:
                    callback.onSuccessCallBack(responseBean.getData(), apiName);
                    break;
                case 4:
                    onFailureCallBack("请求成功,该用户没有查询到数据", apiName);
                    break;
                default:
                    onFailureCallBack("请求服务器失败,请稍后再试", apiName);
                    break;
            }
        } else {
            onFailureCallBack("请求服务器失败,请稍后再试", apiName);
        }
    }

    @Override
    public void onError(NetworkError networkError, String errorTag, String callbackId) {
        onFailureCallBack("请求服务器失败,请稍后再试", callbackId);
    }
}
