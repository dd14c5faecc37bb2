package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class TCHttpCallBack extends HttpCallBackBase {

    public TCHttpCallBack(IHttpCallBack callback){
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T responseCallback, String key) {
        if(callback==null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) responseCallback;
        // A null response, or code 0 with no data, both give the bare network-error text. A
        // nonzero code gives the same prefix plus the transport message.
        if (responseBean == null || (responseBean.getCode() == 0 && responseBean.getData() == null)) {
            onFailureCallBack("网络异常！", key);
        } else if (responseBean.getCode() == 0) {
            // Any payload code other than 200 fails with the payload's own message.
            if (Integer.valueOf(((TCBaseResponse) ((ResponseBean) responseCallback).getData()).getCode()) != 200) {
                onFailureCallBack(((TCBaseResponse) ((ResponseBean) responseCallback).getData()).getMessage(), key);
            } else {
                callback.onSuccessCallBack(responseBean.getData(), key);
            }
        } else {
            onFailureCallBack("网络异常！"+responseBean.getMsg(),key);
        }
    }
}
