package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class SignInHttpCallBack extends HttpCallBackBase {

    public SignInHttpCallBack(IHttpCallBack callback){
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T responseCallback, String key) {
        if(callback==null || responseCallback==null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) responseCallback;
        if (responseBean.getCode() == 0) {
            // Both checks must pass, so code 1 with success false still fails.
            if ( responseBean.getData()!=null && ((MsgResponseBean) ((ResponseBean) responseCallback).getData()).getCode()==1
                    && ((MsgResponseBean) ((ResponseBean) responseCallback).getData()).isSuccess()) {
                callback.onSuccessCallBack(responseBean.getData(), key);
            } else if (responseBean.getData() != null) {
                  onFailureCallBack( ((MsgResponseBean) ((ResponseBean) responseCallback).getData()).getMessage(), key);

            } else {
                onFailureCallBack(responseBean.getMsg(), key);
            }
        } else {
            onFailureCallBack(responseBean.getMsg(),key);
        }
    }
}
