/*
 * Wraps the caller's callback and turns a parsed gateway response into either success with the
 * data object or failure with a message. Checking the business result inside the data object is
 * left to the caller.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 车队接口返回结果处理：网关 code 为 0 且有数据时，把数据对象交给调用方（业务 code 由调用方判断），
 * 否则按失败回调网关的提示信息
 */
public class DeliveryFleetHttpCallBack extends HttpCallBackBase {

    public DeliveryFleetHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @SuppressWarnings ("unchecked")
    @Override
    public <T> void onSuccessCallBack(T result, String responseBody) {
        // Without a caller callback there is nothing to notify, so the result is dropped.
        if (callback == null) {
            return;
        }
        // A null result means parsing produced nothing. It is reported as a failure with a fixed
        // message.
        if (result == null) {
            onFailureCallBack("数据解析失败", responseBody);
            return;
        }
        // The cast assumes the response class given to the request bean is a ResponseBean. Any
        // other type throws ClassCastException here.
        ResponseBean<BusinessBean> response = (ResponseBean<BusinessBean>) result;
        // Code 0 with data gives success. Code 0 with null data, or any non-zero code, gives a
        // failure carrying the gateway's msg.
        if (response.getCode() == 0 && response.getData() != null) {
            callback.onSuccessCallBack(response.getData(), responseBody);
        } else {
            onFailureCallBack(response.getMsg(), responseBody);
        }
    }
}
