/*
 * Filters a parsed upload reply before the caller sees it. Code "0" counts as success and forwards
 * only the data payload, while any other code becomes a failure carrying the server message.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class BathUploadCallBack extends HttpCallBackBase {
    public BathUploadCallBack(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        if (callback != null) {
            // The cast assumes the request parsed its reply into UploadFileResult, as
            // BatchUploadFile does.
            UploadFileResult uploadFileResult = (UploadFileResult)t;
            if("0".equals(uploadFileResult.getCode())){
                callback.onSuccessCallBack(uploadFileResult.getData(),tag);
            }else{
                onFailureCallBack(uploadFileResult.getMsg(),tag);
            }
        }
    }
}
