/*
 * Unwraps an advise response before it reaches the wrapped callback: the success method gets only
 * the inner data object, and every other reply goes to onFailureCallBack with a message.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.AdviseBaseResposeBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class AdviseHttpCallBack extends HttpCallBackBase {
    public AdviseHttpCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T responseBean, String url) {
        if (callback == null) return;

        String errorMsg;
        ResponseBean result = (ResponseBean) responseBean;
        // Success needs response code 0, non-null data that is an AdviseBaseResposeBean, and that
        // bean reporting success. A business failure passes on the bean's own error message.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
            if (((AdviseBaseResposeBean) result.getData()).isSuccess()) {
                callback.onSuccessCallBack(result.getData(), url);
            } else {
                errorMsg = ((AdviseBaseResposeBean) result.getData()).getErrorMsg();
                onFailureCallBack(errorMsg, url);
            }
        } else {
            // With no result the message is just the fixed prefix; otherwise the server's msg is
            // appended to it.
            errorMsg = "网络异常！" + (result == null ? "" : result.getMsg());
            onFailureCallBack(errorMsg, url);
        }
    }
}
