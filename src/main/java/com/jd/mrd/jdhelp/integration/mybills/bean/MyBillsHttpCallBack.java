/*
 * Wraps another callback and unwraps ResponseBean results. Code 1 with non-null data forwards only
 * the data to the wrapped callback. Code 1 without data, or any other code, sends the bean's
 * message to onFailureCallBack. A null wrapped callback or a null result is dropped without any
 * call.
 */
package com.jd.mrd.jdhelp.integration.mybills.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 账单请求回调接口实现
 */
public class MyBillsHttpCallBack extends HttpCallBackBase{

    public MyBillsHttpCallBack(IHttpCallBack callBack) {
        super(callBack);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String invokeName) {
        if (callback == null) {
            return ;
        }
        if (result == null) {
            return ;
        }
        ResponseBean responseBean = (ResponseBean) result;
        int code = responseBean.getCode();
        String message;

        //操作成功
        if (code == 1) {
            if (responseBean.getData() != null) {
                callback.onSuccessCallBack(responseBean.getData(), invokeName);
                return;
            } else {
                message = responseBean.getMsg();
            }
        } else {
            message = responseBean.getMsg();
        }
        onFailureCallBack(message, invokeName);

    }
}
