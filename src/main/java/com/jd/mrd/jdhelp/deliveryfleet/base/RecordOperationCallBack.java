/*
 * Reports record-operation replies to the wrapped listener. Success requires envelope code 0,
 * non-null data and a data code of 0.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class RecordOperationCallBack extends HttpCallBackBase {

    public RecordOperationCallBack(IHttpCallBack callBack) {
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
        ResponseBean<MsgResponseInfo> response = (ResponseBean<MsgResponseInfo>) result;
        if (response.getCode() == 0) {
            // Example: envelope 0 with data code 0 succeeds, envelope 0 with data code 2 fails
            // with the data message, and envelope 0 with no data fails with the envelope message.
            if (response.getData() != null && response.getData().getCode() == 0) {
                callback.onSuccessCallBack(response.getData(), responseBody);
            }
            else {
                onFailureCallBack(response.getData() != null ? response.getData().getMessage() : response.getMsg(), responseBody);
            }
        }
        else {
            onFailureCallBack(response.getMsg(), responseBody);
        }
    }

}
