/*
 * Filters replies for requests built by AdviseRequestBean. The wrapped callback gets the data only
 * when the transport code is 0, data is present and that data reports success. Every other case
 * goes to the inherited failure path with a message.
 */
package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.tc.bean.AdviseBaseResposeBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class AdviseHttpCallBack extends HttpCallBackBase {

    public AdviseHttpCallBack(IHttpCallBack callback){
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T responseCallback, String key) {
        if(callback==null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) responseCallback;
        // Code 0 with non-null data is the only branch that reads the payload. The payload must be
        // an AdviseBaseResposeBean, or the cast throws.
        if (responseBean != null && responseBean.getCode() == 0 && responseBean.getData() != null) {
            if (((AdviseBaseResposeBean) ((ResponseBean) responseCallback).getData()).isSuccess()) {
                callback.onSuccessCallBack(responseBean.getData(), key);
            } else {
                onFailureCallBack(((AdviseBaseResposeBean) ((ResponseBean) responseCallback).getData()).getErrorMsg(), key);
            }
        } else {
            onFailureCallBack("网络异常！"+(responseBean == null ? "" : responseBean.getMsg()),key);
        }
    }
}
