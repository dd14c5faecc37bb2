/*
 * Handles recharge responses by checking both the outer ResponseBean code and the
 * LDJSFResponseJson result code in its data before forwarding to the wrapped callback. Failures go
 * through onFailureCallBack with the server message when there is one, otherwise a fixed generic
 * message.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class LDRechargeHttpCallBack extends HttpCallBackBase {


    public LDRechargeHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }


    @Override
    public <T> void onSuccessCallBack(T resultBean, String type) {
        if (callback == null) {
            return;
        }
        if (resultBean == null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) resultBean;
        // The data must be present, because both the success test and the message lookup cast it
        // to LDJSFResponseJson.
        if (responseBean.getData() == null) {
            onFailureCallBack("请求服务器失败,请稍后再试", type);
            return;
        }
        // Success needs code 0 and a result code of 0, 1105 or 1010. For example, code 0 with
        // result code 1105 forwards the data, while result code 2 fails with the data's message.
        if (responseBean.getCode() == 0 && ((((LDJSFResponseJson) responseBean.getData()).getResultCode() == 0 || ((LDJSFResponseJson) responseBean.getData()).getResultCode() == 1105) || ((LDJSFResponseJson) responseBean.getData()).getResultCode() == 1010)) {
            Object data = responseBean.getData();
            callback.onSuccessCallBack(data, type);
        } else {
            // This branch is also reached when the outer code is non-zero, so the data's message
            // is preferred over the generic text there too.
            if (!TextUtils.isEmpty(((LDJSFResponseJson) responseBean.getData()).getMsg())) {
                onFailureCallBack(((LDJSFResponseJson) responseBean.getData()).getMsg(), type);
            } else {
                onFailureCallBack("请求服务器失败,请稍后再试", type);
            }
        }
    }


    @Override
    public void onError(NetworkError networkError, String code, String type) {
        onFailureCallBack("请求服务器失败,请稍后再试", type);
    }
}
