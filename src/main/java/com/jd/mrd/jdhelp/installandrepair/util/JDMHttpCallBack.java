/*
 * Adapts an IHttpCallBack to the upload-and-download callback interface. Start, cancel and failure
 * calls are forwarded unchanged. A success reaches the wrapped callback only when the response
 * code is 0, data is present and the data's state code is 2000; anything else becomes a failure
 * with the matching message. When the wrapped callback is null, every forward returns silently.
 */
package com.jd.mrd.jdhelp.installandrepair.util;

import android.widget.Toast;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class JDMHttpCallBack implements IHttpUploadAndDownloadCallBack {

    /**
     * May be null. Each forwarding method checks it before use.
     */
    public IHttpCallBack httpCallBack;

    public JDMHttpCallBack(IHttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

    /**
     * Progress is dropped because IHttpCallBack has no progress method.
     */
    @Override
    public void onLoading(long count, long current, boolean isUpload) {

    }

    @Override
    public void onStartCallBack(String tag) {
        if (httpCallBack == null) {
            return;
        }
        httpCallBack.onStartCallBack(tag);
    }

    @Override
    public void onCancelCallBack(String tag) {
        if (httpCallBack == null) {
            return;
        }
        httpCallBack.onCancelCallBack(tag);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        if (httpCallBack == null) {
            return;
        }
        // The unchecked cast throws ClassCastException if t is not a ResponseBean.
        ResponseBean<BusinessBean> responseBean = (ResponseBean<BusinessBean>) t;
        // For example, code 0 with a data state code of 5000 fails with the data's msg, while code
        // 0 with 2000 passes the data, not the envelope, to the wrapped callback.
        if (responseBean.getCode() != 0) {
            onFailureCallBack(responseBean.getMsg(), tag);
        } else {
            if (responseBean.getData() == null) {
                onFailureCallBack(responseBean.getMsg(), tag);
            } else if (responseBean.getData().getStateCode() != 2000) {
                onFailureCallBack(responseBean.getData().getMsg(), tag);
            } else {
                httpCallBack.onSuccessCallBack(responseBean.getData(), tag);
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        if (httpCallBack == null) {
            return;
        }
        httpCallBack.onFailureCallBack(msg, tag);
    }

    @Override
    public void onError(NetworkError networkError, String tag, String requestBodyInfo) {
        // Network errors show a toast and are forwarded to the wrapped callback as a failure.
        Toast.makeText(MrdApplication.getInstance(), "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
        onFailureCallBack("网络不给力~,请检查网络是否可用", requestBodyInfo);

    }

}
