/*
 * Passes a reply's data to the caller's listener only when its ResponseBean code is 0 and the data
 * is non-null; other replies go to the failure callback with the reply's message, and a null
 * listener or result is dropped without any callback.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class TripartiteHttpCallBack extends HttpCallBackBase {

    public TripartiteHttpCallBack(IHttpCallBack call) {
        super(call);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {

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
