/*
 * Passes scan-verify replies to the wrapped listener: envelope code 0 with non-null data succeeds,
 * and anything else becomes a failure. The data is typed MsgResponseInfo, but its own code is not
 * examined, unlike the print callback's check for 200.
 */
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

        // No listener means nothing is reported; no parsed result is reported as a failure.
        if (callback == null) {
            return;
        }
        if (result == null) {
            onFailureCallBack("数据解析失败", responseBody);
            return;
        }
        ResponseBean<MsgResponseInfo> response = (ResponseBean<MsgResponseInfo>) result;
        // Failure messages in both branches come from the envelope, since the data is either
        // missing or not consulted.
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
