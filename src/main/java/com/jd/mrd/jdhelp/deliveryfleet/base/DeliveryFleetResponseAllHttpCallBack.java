/*
 * Reports a parsed ResponseBean to the wrapped listener based only on whether it holds data. The
 * envelope code is never checked.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class DeliveryFleetResponseAllHttpCallBack extends HttpCallBackBase {

    public DeliveryFleetResponseAllHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @SuppressWarnings ("unchecked")
    @Override
    public <T> void onSuccessCallBack(T result, String responseBody) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            onFailureCallBack("数据解析失败", responseBody);
            return;
        }
        ResponseBean<BusinessBean> response = (ResponseBean<BusinessBean>) result;
        // Example: envelope code 1 with a data object still reaches onSuccessCallBack, so the
        // listener must inspect the data itself. Missing data reports the envelope message.
        if (response.getData() !=null){
            callback.onSuccessCallBack(response.getData(), responseBody);
        }else {
            onFailureCallBack(response.getMsg(), responseBody);
        }

    }


}
