package com.jd.mrd.common.http;

/**
 * 只关心请求结束的监听器：成功或失败都回调 onComplete。
 */
public abstract class HttpCall implements JDHttpRequest.IHttpTaskListener {

    public abstract void onComplete(DataValue dataValue);

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HttpResponse response) {
        onComplete(new DataValue(response, null));
    }

    @Override
    public void onError(HttpError error) {
        onComplete(new DataValue(null, error));
    }

    @Override
    public void onProgress(int count, int total, int percent) {
    }
}
