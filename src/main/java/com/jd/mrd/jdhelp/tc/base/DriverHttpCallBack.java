package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class DriverHttpCallBack extends HttpCallBackBase {

    public DriverHttpCallBack(IHttpCallBack callback){
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T responseCallback, String key) {
        if(callback==null || responseCallback==null) {
            return;
        }
        ResponseBean responseBean = (ResponseBean) responseCallback;
        if (responseBean.getCode() == 0) {
            // The data must be a TCBaseResponse. Here a payload code of 1 means success, while
            // TCHttpCallBack expects 200.
            if ( responseBean.getData()!=null && ((TCBaseResponse) ((ResponseBean) responseCallback).getData()).getCode()==1) {
                callback.onSuccessCallBack(responseBean.getData(), key);
            } else if (responseBean.getData() != null) {
                onFailureCallBack(((TCBaseResponse) ((ResponseBean) responseCallback).getData()).getMessage(), key);
            } else {
                onFailureCallBack(responseBean.getMsg(), key);
            }
        } else {
            onFailureCallBack(responseBean.getMsg(),key);
        }
    }
}
