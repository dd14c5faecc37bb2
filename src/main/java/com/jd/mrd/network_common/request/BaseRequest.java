/*
 * Request bean that can also carry upload files; its extra setCallBack overload takes an
 * HttpCallback and stores it through the inherited IHttpCallBack setter.
 */
package com.jd.mrd.network_common.request;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.callback.HttpCallback;

/**
 * 旧名称：同 HttpRequestBean（也可带上传文件，同 UploadAndDownloadFile），另可用 HttpCallback 设置回调。
 */
public class BaseRequest<T> extends UploadAndDownloadFile<T> {

    public void setCallBack(HttpCallback callBack) {
        super.setCallBack((IHttpCallBack) callBack);
    }
}
