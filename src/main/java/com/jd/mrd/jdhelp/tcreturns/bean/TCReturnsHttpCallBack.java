/*
 * Unwraps responses before they reach the caller's callback, choosing the handling by the suffix
 * of the API name. For executeForBox the payload is a ResponseBean holding MsgResponseInfo. For
 * getRtsBoxInfo and getGoods it is an OrderInfoListResponse whose string data is forwarded. In
 * each branch, code 0 with a non-empty payload forwards only the payload. Code 0 with an empty
 * payload calls onFailureCallBack with an empty message, and any other code passes the server
 * message to onFailureCallBack.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class TCReturnsHttpCallBack extends HttpCallBackBase {

    public TCReturnsHttpCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public <T> void onSuccessCallBack(T getData, String apiName) {

        // With no target callback or no response object, the call is dropped without reporting a
        // failure.
        if (null == callback || null == getData) {
            return;
        }
        // Branches are chosen by suffix, so any prefix on the API name still matches. A name that
        // matches none of the three suffixes is dropped without a callback.
        if (apiName.endsWith("executeForBox")) {
            ResponseBean<MsgResponseInfo> data = (ResponseBean<MsgResponseInfo>) getData;
            if (data.getCode() == 0) {
                if (data.getData()!=null) {
                       callback.onSuccessCallBack(data.getData(), apiName);
                } else {
                    // A successful code with null data is treated as a failure with an empty
                    // message.
                    onFailureCallBack("", apiName);
                }
            } else {
                onFailureCallBack(data.getMsg(), apiName);
            }
        }else if (apiName.endsWith("getRtsBoxInfo")) {
            OrderInfoListResponse data = (OrderInfoListResponse) getData;
            if (data.getCode() == 0) {
                // TextUtils.isEmpty treats both null and "" as empty, so either one goes to the
                // failure path.
                if (!TextUtils.isEmpty(data.getMyData())) {
                    callback.onSuccessCallBack(data.getMyData(), apiName);
                } else {
                    onFailureCallBack("", apiName);
                }
            } else {
                onFailureCallBack(data.getMsg(), apiName);
            }
        }else if (apiName.endsWith("getGoods")) {
            OrderInfoListResponse data = (OrderInfoListResponse) getData;
            if (data.getCode() == 0) {
                if (!TextUtils.isEmpty(data.getMyData())) {
                    callback.onSuccessCallBack(data.getMyData(), apiName);
                } else {
                    onFailureCallBack("", apiName);
                }
            } else {
                onFailureCallBack(data.getMsg(), apiName);
            }
        }
    
    }
}
