/*
 * Unwraps a ResponseBean envelope and passes only full successes to the wrapped callback; every
 * other outcome goes to the failure path with a message. Success needs envelope code 0 and a
 * MsgResponseInfo payload whose own code is 1. Envelope 0 with payload code 1 passes the payload
 * on. Envelope 0 with payload code 0 fails with the payload message. Envelope code 2 fails with
 * the envelope message.
 */
package com.jd.mrd.jdhelp.railwayexpress.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class DeliveryExpressHttpCallBack extends HttpCallBackBase {

    public DeliveryExpressHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T o, String requestTag) {
        // With no wrapped callback or a null response, nothing is reported at all.
        if (callback != null && o != null) {
            ResponseBean responseBean = (ResponseBean) o;
            Integer code = responseBean.getCode();
            if (code == 0) {
                // With envelope code 0 but null data, failure is reported with the envelope message.
                if (responseBean.getData() != null) {
                    if(((MsgResponseInfo) responseBean.getData()).getCode() == 1) {
                        callback.onSuccessCallBack(responseBean.getData(), requestTag);
                    } else {
                        onFailureCallBack(((MsgResponseInfo) responseBean.getData()).getMessage(), requestTag);
                    }
                } else {
                    onFailureCallBack(responseBean.getMsg(), requestTag);
                }
            } else {
                onFailureCallBack(responseBean.getMsg(), requestTag);
            }
        }
    }
}
