/*
 * Maps an LDResponseBean to the wrapped callback. With code 0, data whose result code is exactly
 * "1" is forwarded as success, and any other or empty result code fails with the data's result
 * text. A non-zero code fails with the bean's message, and a network error with a fixed generic
 * message. A null callback or result is ignored.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class LargedeliveryHtttpCallBack extends HttpCallBackBase {
    public LargedeliveryHtttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }
    @Override
    public <T> void onSuccessCallBack(T resultBean, String type) {
        if (callback==null){return;}
        if (resultBean==null){return;}
        LDResponseBean responseBean = (LDResponseBean) resultBean;
        if (responseBean.getCode()==0){
            // With code 0 the data is dereferenced, so it must be non-null. Example: result code
            // "0" or an empty one fails with getResultText, and only "1" succeeds.
            if (!TextUtils.isEmpty(((LDBaseBean)responseBean.getData()).getResultCode())){
                if ("1".equals(((LDBaseBean)responseBean.getData()).getResultCode())){
                    Object data = responseBean.getData();
                    callback.onSuccessCallBack(data, type);
                }else {
                    onFailureCallBack(((LDBaseBean)(responseBean.getData())).getResultText(), type);
                }
            }else {
                onFailureCallBack(((LDBaseBean)(responseBean.getData())).getResultText(), type);
            }

        }else {
            onFailureCallBack(responseBean.getMsg(),type);
        }
    }

    @Override
    public void onError(NetworkError networkError, String code, String type) {
        onFailureCallBack("请求服务器失败,请稍后再试",type);
    }
}
