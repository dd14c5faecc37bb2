package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class DeliveryFleetScanVerifyHttpCallBack extends HttpCallBackBase {

    public DeliveryFleetScanVerifyHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T result, String responseBody) {

        // No listener or no parsed result means nothing is reported.
        if (callback == null || result == null) {
            return;
        }
        ResponseBean<MsgResponseInfo> response = (ResponseBean<MsgResponseInfo>) result;
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                callback.onSuccessCallBack(response.getData(), responseBody);
            }  else {
                onFailureCallBack(response.getMsg(), responseBody);
            }
        } else {
            onFailureCallBack(response.getMsg(), responseBody);
        }
    }

}
