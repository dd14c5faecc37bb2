package com.jd.mrd.network_common.request;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.callback.HttpCallback;

/**
 * 旧名称：同 HttpRequestBean，另可用 HttpCallback 设置回调。
 */
public class BaseRequest<T> extends HttpRequestBean<T> {

    public void setCallBack(HttpCallback callBack) {
        super.setCallBack((IHttpCallBack) callBack);
    }
}
