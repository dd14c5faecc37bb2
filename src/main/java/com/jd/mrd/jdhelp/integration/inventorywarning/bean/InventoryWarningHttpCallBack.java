/*
 * Unwraps a ResponseBean before the caller's IHttpCallBack sees it. This happens only when a
 * callback is set and results is non-null. If the code is 0 and data is present, just the data
 * goes to the caller's success callback. Any other response is reported through onFailureCallBack
 * with the response message.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class InventoryWarningHttpCallBack extends HttpCallBackBase {
    public InventoryWarningHttpCallBack(IHttpCallBack iHttpCallBack) {
        super(iHttpCallBack);
    }

    @Override
    public <T> void onSuccessCallBack(T results, String tag) {
        if (this.callback != null) {
            if (results != null) {
                // The cast is unchecked, so a result that is not a ResponseBean throws
                // ClassCastException here.
                ResponseBean<MsgResponseInfo> response =(ResponseBean<MsgResponseInfo>)results;
                String msg;
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        this.callback.onSuccessCallBack(response.getData(), tag);

                        return;
                    }
                    // no data to read a message from
                    msg=response.getMsg();
                } else {
                    msg=response.getMsg();
                }
                onFailureCallBack(msg, tag);
            }
        }
    }
}
