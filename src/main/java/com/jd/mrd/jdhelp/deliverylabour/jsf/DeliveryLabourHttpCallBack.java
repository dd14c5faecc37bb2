/*
 * Adapts a ResponseBean for the wrapped IHttpCallBack. Only a zero code with non-null data reaches
 * onSuccessCallBack, and then only the data is passed on. A non-zero code or null data goes to
 * onFailureCallBack with the response message.
 */
package com.jd.mrd.jdhelp.deliverylabour.jsf;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class DeliveryLabourHttpCallBack extends HttpCallBackBase {
    public DeliveryLabourHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String s) {
        // A null callback or a null response is dropped without any failure call.
        if (callback == null || t == null) {
            return;
        }
        ResponseBean result = (ResponseBean) t;
        if (result.getCode().intValue() == 0) {
            if (result.getData() != null) {
                callback.onSuccessCallBack(result.getData(), s);
            } else {
                // no payload to read a message from, report the response message instead
                onFailureCallBack(result.getMsg(), s);
            }
        } else {
            onFailureCallBack(result.getMsg(), s);
        }
    }
}
