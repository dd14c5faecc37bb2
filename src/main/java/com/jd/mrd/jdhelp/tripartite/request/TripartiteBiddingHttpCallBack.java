/*
 * Unwraps a ResponseBean before it reaches the caller's listener: only code 0 with non-null data
 * passes the data on, and any other reply goes to the failure callback with the reply's message.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class TripartiteBiddingHttpCallBack extends HttpCallBackBase {
    public TripartiteBiddingHttpCallBack(IHttpCallBack call) {
        super(call);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        // A missing listener or a null result is dropped with no failure callback, so the caller
        // hears nothing at all.
        if(callback==null){
            return;
        }
        if(result==null){
            return;
        }

        ResponseBean responseBean=(ResponseBean)result;
        if(responseBean.getCode()==0){
            if(responseBean.getData()!=null){
                callback.onSuccessCallBack(responseBean.getData(),tag);
            }else{
                onFailureCallBack(responseBean.getMsg(),tag);
            }
        }else{
            onFailureCallBack(responseBean.getMsg(),tag);
        }
    }
}
