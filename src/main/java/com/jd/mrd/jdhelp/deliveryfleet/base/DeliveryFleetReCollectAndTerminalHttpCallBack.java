/*
 * Forwards a parsed ResponseBean to the wrapped listener when the envelope code is 0 and data is
 * present, and reports a failure otherwise. Unlike the print callback, it checks no code inside
 * the data object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class DeliveryFleetReCollectAndTerminalHttpCallBack extends HttpCallBackBase {

    public DeliveryFleetReCollectAndTerminalHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @SuppressWarnings ("unchecked")
    @Override
    public <T> void onSuccessCallBack(T result, String responseBody) {
        // No listener means neither callback fires; no result is reported as a failure.
        if (callback == null) {
            return;
        }
        if (result == null) {
            onFailureCallBack("数据解析失败", responseBody);
            return;
        }
        // If the result is not a ResponseBean, this cast throws ClassCastException.
        ResponseBean<BusinessBean> response = (ResponseBean<BusinessBean>) result;
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                callback.onSuccessCallBack(response.getData(), responseBody);
            }
            else {
                // Code 0 without data still counts as a failure and carries the envelope message.
                onFailureCallBack(response.getMsg(), responseBody);
            }
        }
        else {
            onFailureCallBack(response.getMsg(), responseBody);
        }
    }

}
