package com.jd.mrd.jdhelp.site.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * Passes a response on as success only when the outer code is 0 and the inner MsgResponseInfo code
 * is 200. Anything else goes to the failure path.
 */
public class SiteHttpCallBack extends HttpCallBackBase {

    public SiteHttpCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        // With no callback or no response, nothing is reported at all, neither success nor
        // failure.
        if (callback == null || response == null)
            return;
        ResponseBean respBean = (ResponseBean) response;
        if (respBean.getCode() == 0) {
            // The outer code 0 only means the call got through. The business result must still say
            // 200, or its msg is reported as a failure; an empty one fails as unparsable.
            MsgResponseInfo info = (MsgResponseInfo) respBean.getData();
            if (info == null || info.getCode() != 200) {
                onFailureCallBack(info == null ? "数据解析异常" : info.msg, method);
                return;
            }
            callback.onSuccessCallBack(respBean.getData(), method);
        } else {
            onFailureCallBack(respBean.getMsg(), method);
        }

    }
}
