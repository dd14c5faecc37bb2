/*
 * Checks sign-in replies the same way QueuingInfoHttpCallBack does: only a fully successful reply
 * passes its inner MsgResponseInfo to the wrapped callback, and other replies reach
 * onFailureCallBack.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class SignInHttpCallBack extends HttpCallBackBase {
    public SignInHttpCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T responseBean, String url) {
        if (callback == null) return;

        ResponseBean result = (ResponseBean) responseBean;
        // A null response is dropped silently and reaches neither callback path.
        if (null == result) return;

        String errorMsg = "";

        if (result.getCode() == 0) {
            // All four checks must hold: code 0, data present, data code 1 and isSuccess. A
            // failing data object supplies its own message, and missing data falls back to the
            // response msg.
            if (result.getData() != null && ((MsgResponseInfo) result.getData()).getCode() == 1 && ((MsgResponseInfo) result.getData()).isSuccess()) {
                callback.onSuccessCallBack(result.getData(), url);
            } else {
                errorMsg = result.getData() != null ? ((MsgResponseInfo) result.getData()).getMessage() : result.getMsg();
                onFailureCallBack(errorMsg, url);
            }
        } else {
            errorMsg = result.getMsg();
            onFailureCallBack(errorMsg, url);
        }
    }
}
