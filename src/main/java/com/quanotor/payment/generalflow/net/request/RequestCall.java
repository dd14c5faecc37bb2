/*
 * Turns a BaseRequest into an OkHttp Call and starts it. prepareCall builds the request through
 * the owner, picks a client, and stores both the request and the call. execute runs prepareCall,
 * passes the built request and the owner's type to the callback, and then hands itself to
 * HttpClientHolder to run. getCall returns null until prepareCall has run.
 */
package com.quanotor.payment.generalflow.net.request;

import com.quanotor.payment.generalflow.net.HttpClientHolder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall {
    // 连接超时时间
    private long connectTimeout;
    // 读取超时时间
    private long readTimeout;
    // 写入超时时间
    private long writeTimeout;

    private BaseRequest owner;
    private Request request;
    private Call call;
    private OkHttpClient client;

    public RequestCall(BaseRequest request) {
        this.owner = request;
    }

    private Request buildRequest(com.quanotor.payment.generalflow.net.callback.RequestCallback callback) {
        return owner.buildRequest(callback);
    }

    public Call getCall() {
        return call;
    }

    public Call prepareCall(com.quanotor.payment.generalflow.net.callback.RequestCallback callback) {
        //构建请求
        request = buildRequest(callback);

        // If any timeout is positive, a client derived from the shared one is built, and each
        // unset timeout falls back to 10000 ms. For example, readTimeout 5000 with the others at 0
        // gives read 5000, write 10000 and connect 10000. Otherwise the shared client is used as
        // is.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            readTimeout = (readTimeout > 0 ? readTimeout : 10000L);
            writeTimeout = (writeTimeout > 0 ? writeTimeout : 10000L);
            connectTimeout = (connectTimeout > 0 ? connectTimeout : 10000L);

            client = com.quanotor.payment.generalflow.net.HttpClientHolder.getInstance().getOkHttpClient()
                    .newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            client = com.quanotor.payment.generalflow.net.HttpClientHolder.getInstance().getOkHttpClient();
        }

        call = client.newCall(request);
        return call;
    }

    public BaseRequest getOwner() {
        return owner;
    }

    public void execute(com.quanotor.payment.generalflow.net.callback.RequestCallback callback) {
        prepareCall(callback);
        // onBefore comes after prepareCall, so the request it receives is already built; a null
        // callback skips it.
        if (callback != null) {
            callback.onBefore(request, getOwner().getType());
        }
        HttpClientHolder.getInstance().execute(this, callback);
    }
}
