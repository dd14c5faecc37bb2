/*
 * Wraps a caller's IHttpCallBack so that a request counts as successful only when both the outer
 * response code and the inner business state agree. onSuccessCallBack casts the response to
 * ResponseBean and checks its code. It then casts the data to MsgResponseInfo and checks its
 * stateCode. Each failure goes to onFailureCallBack with the most specific message available.
 */
package com.jd.mrd.jdhelp.site.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class SiteNewHttpCallBack extends HttpCallBackBase {

    public SiteNewHttpCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        // Returns without notifying anyone, so a null response never reaches either the success or
        // the failure path.
        if (callback == null || response == null)
            return;
        ResponseBean respBean = (ResponseBean) response;
        // An outer code other than 0 means the call itself failed, so the outer message is
        // reported.
        if (respBean.getCode() == 0) {
            // The data must be non-null and have stateCode 0; any other stateCode, for example 1,
            // is sent to the failure branch below.
            if (respBean.getData() != null && ((MsgResponseInfo) respBean.getData()).getStateCode() == 0) {
                callback.onSuccessCallBack(respBean.getData(), method);
            } else {
                MsgResponseInfo info = (MsgResponseInfo) respBean.getData();
                // without data, fall back to the outer message
                onFailureCallBack(info != null ? info.getMsg() : respBean.getMsg(), method);
            }
        } else {
            onFailureCallBack(respBean.getMsg(), method);
        }

    }
}
