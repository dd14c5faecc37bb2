/*
 * NetClient subclass that, once per class load, installs LenientSslSocketFactory on the shared
 * asyncClient and makes BitmapCache the shared image cache. A synchronous payExecute builds, sends
 * and parses a request into a TypedResult, giving each failing stage its own code. The callback
 * form encrypts the parameters first, then runs them either through its own AsyncPayTask or
 * through NetClient for cache parameters. rawPayExecute also encrypts before sending.
 */
package com.talrinor.payment.quanotor.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.branorio.network.NetClient;
import com.branorio.network.http.RequestParams;
import com.branorio.network.protocol.CacheRequestParam;
import com.branorio.network.protocol.Request;
import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.TypedResult;
import com.talrinor.maframe.concurrent.Callbackable;
import com.talrinor.maframe.concurrent.ThreadUncaughtExceptionHanlder;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.response.ResponseData;

/**
 * 网络相关接口连接
 */
public class PayNetClient extends NetClient {

    static {
        // Runs once when the class loads. A construction failure goes to the uncaught-exception
        // handler, and asyncClient keeps whatever factory it already had.
        try {
            final LenientSslSocketFactory sslSocketFactory =
                new LenientSslSocketFactory(RunningContext.sAppContext);
            asyncClient.setSSLSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            (new ThreadUncaughtExceptionHanlder()).uncaughtException(e);
        }

        imageCache = BitmapCache.getInstance();
    }

    public PayNetClient() {
        super();
    }

    public PayNetClient(Context context) {
        super(context);
    }

    /**
     * Build, send or empty-body failures return TypedResult(11, 1, e), and parse failures return
     * TypedResult(13, 1, e), so callers can tell which stage failed.
     */
    public <DataType, MessageType, ControlType> TypedResult<DataType, MessageType, ControlType> payExecute(
        RequestParam param,
        RequestParams headParams) {
        String body;
        try {
            final Request request = payProtocol.buildRequest(param, headParams);
            body = asyncClient.send(this.mContext, request.retry, request.httpRequest);
            // A null or empty body is turned into an exception so it gets the send-stage code
            // instead of reaching the parser.
            if (TextUtils.isEmpty(body)) {
                throw new Exception("content is null");
            }
        } catch (Exception e) {
            return new TypedResult<>(11, 1, e);
        }

        try {
            return payProtocol.<DataType, MessageType, ControlType>parseResult(param, body);
        } catch (Exception e) {
            return new TypedResult<>(13, 1, e);
        }
    }

    @Override
    public <DataType, MessageType, ControlType> void payExecute(RequestParam param,
        Callbackable<Result<DataType>> responseCallback){
        // Encryption happens before the branch, so both paths send encrypted parameters.
        param.encrypt();
        // CacheRequestParam instances go to NetClient's own payExecute; all others use
        // AsyncPayTask.
        if (!(param instanceof CacheRequestParam)) {
            new AsyncPayTask<DataType, MessageType, ControlType>(mContext, param, responseCallback, this).execute();
        } else {
            super.payExecute(param, responseCallback);
        }
    }

    /**
     * 发送前先加密请求参数
     * @param request
     * @param responseCallback
     */
    @Override
    public void rawPayExecute(RequestParam request, Callbackable<String> responseCallback) {
        request.encrypt();
        super.rawPayExecute(request, responseCallback);
    }

    private static class AsyncPayTask<DataType, MessageType, ControlType>
        extends TypedProtocolTask<DataType, MessageType, ControlType> {

        private final PayNetClient client;
        private int retryCount = 1;

        public AsyncPayTask(Context context, RequestParam param,
            Callbackable<Result<DataType>> responseCallback, PayNetClient client) {
            super(context, param, responseCallback);
            this.client = client;
        }

        @Override
        public void execute() {
            super.execute();
        }

        @Override
        protected ProtocolResponseHandler<DataType, MessageType, ControlType> getResponseHandler() {
            // When the result object is a ResponseData, the handler calls its onResponse; it
            // returns false for every result.
            return new ProtocolResponseHandler<DataType, MessageType, ControlType>(requestParam, responseCallback) {
                @Override
                protected boolean onSuccess(TypedResult<DataType, MessageType, ControlType> typedResult) {
                    if(null != typedResult.obj && typedResult.obj instanceof ResponseData) {
                        ((ResponseData) typedResult.obj).onResponse();
                    }
                    return false;
                }
            };
        }
    }
}
