/*
 * Wraps an IHttpCallBack and unpacks ResponseBean replies. A code of 0 passes the bean's data on
 * to the wrapped callback. Any other code, and any network error, goes to onFailureCallBack with
 * one fixed message.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 请求回调监听
 */
public class WarrantyHttpCallback extends HttpCallBackBase {

    public WarrantyHttpCallback(IHttpCallBack callback) {
        super(callback);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        // A null callback or a null result ends quietly, and neither success nor failure is
        // reported.
        if (callback == null || (t == null)) {
            return;
        }

        // The result must be a ResponseBean, because any other type fails this cast.
        ResponseBean responseBean = (ResponseBean) t;
        if (responseBean.getCode() == 0) {
            callback.onSuccessCallBack(responseBean.getData(), tag);
        } else {
            // 服务器返回失败的情况
            onFailureCallBack("请求服务器失败,请稍后再试", tag);
        }
    }

    /**
     * Network errors get the same fixed message as server failures and are reported under failTag.
     */
    @Override
    public void onError(NetworkError error, String bodyTag, String failTag) {
        // 网络请求异常的统一展示文案
        onFailureCallBack("请求服务器失败,请稍后再试", failTag);
    }
}
