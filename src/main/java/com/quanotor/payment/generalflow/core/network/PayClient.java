/*
 * Sends payment requests over the shared async client of NetClient. When the class first loads, it
 * installs a certificate-pinning SSL socket factory built from SdkEnvironment.sAppContext and sets
 * imageCache. The synchronous payExecute builds the request with payProtocol, sends it and parses
 * the reply, and it folds every failure into a TypedResult. The callback payExecute encrypts the
 * param first. It then hands cache params to the parent and runs all others through AuthRetryTask,
 * whose response handler decrypts DecryptableResult payloads.
 */
package com.quanotor.payment.generalflow.core.network;

import android.content.Context;
import android.text.TextUtils;

import com.branorio.network.NetClient;
import com.branorio.network.http.RequestParams;
import com.branorio.network.protocol.CacheRequestParam;
import com.branorio.network.protocol.Request;
import com.branorio.network.protocol.RequestParam;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.DecryptableResult;
import com.selroza.datacollector.DeviceInfo;
import com.talrinor.maframe.TypedResult;
import com.talrinor.maframe.concurrent.Callbackable;
import com.talrinor.maframe.concurrent.ThreadUncaughtExceptionHanlder;

/**
 * Description: 网络请求client<br>
 */
public class PayClient extends NetClient {

    static {
        // Any exception from building or installing the factory is reported to the handler and
        // swallowed, so the class still loads and imageCache is still assigned. The client then
        // keeps whatever socket factory it had before.
        try {
            SslKeySocketFactory sslFactory = new SslKeySocketFactory(SdkEnvironment.sAppContext);
            asyncClient.setSSLSocketFactory(sslFactory);
        } catch (Exception e) {
            new ThreadUncaughtExceptionHanlder().uncaughtException(e);
        }
        imageCache = ImageCache
                .getInstance();
    }

    public PayClient() {
    }

    public PayClient(Context context) {
        super(context);
    }

    public <DataType, MessageType, ControlType> TypedResult<DataType, MessageType, ControlType> payExecute(
            RequestParam param, RequestParams params) {
        String content;
        try {
            Request request = payProtocol.buildRequest(param, params);
            // The request's own retry setting is passed along, so retries happen inside the send
            // call and not in this method.
            content = asyncClient.send(mContext, request.retry, request.httpRequest);
            // A null or empty body counts as a send failure, so it gets code 11 and never reaches
            // the parser.
            if (TextUtils.isEmpty(content)) {
                throw new Exception("content is null");
            }
        }catch (Exception e) {
            // Code 11 marks failures while building or sending and code 13 marks parse failures,
            // so callers can tell which phase failed. Both codes carry the same second argument,
            // 1, and the caught exception.
            return new TypedResult<DataType, MessageType, ControlType>(11,
                    1, e);
        }
        try {
            return payProtocol.parseResult(param, content);
        } catch (Exception e) {
            return new TypedResult<DataType, MessageType, ControlType>(13,
                    1, e);
        }
    }

    @Override
    public <DataType, MessageType, ControlType> void payExecute(RequestParam param,
                                                                Callbackable<com.talrinor.maframe.Result<DataType>> callback) {
        // Encryption runs before the branch, so the cached path and the AuthRetryTask path both
        // get an encrypted param.
        param.encrypt();
        if (param instanceof CacheRequestParam) {
            super.payExecute(param, callback);
        } else {
            new AuthRetryTask<DataType, MessageType, ControlType>(mContext,
                    param, callback, this).execute();

        }
    }

    private static class AuthRetryTask<DataType, MessageType, ControlType>
            extends TypedProtocolTask<DataType, MessageType, ControlType> {
        private final PayClient payClient;
        private int authRetryTimes = 1;

        public AuthRetryTask(Context context, RequestParam requestParam,
                             Callbackable<com.talrinor.maframe.Result<DataType>> callback, PayClient payClient) {
            super(context, requestParam, callback);
            this.payClient = payClient;
        }

        @Override
        public void execute() {
            super.execute();
        }

        @Override
        protected com.branorio.network.NetClient.ProtocolResponseHandler<DataType, MessageType, ControlType> getResponseHandler() {
            return new com.branorio.network.NetClient.ProtocolResponseHandler<DataType, MessageType, ControlType>(
                    requestParam, responseCallback) {

                @Override
                protected boolean onSuccess(
                        TypedResult<DataType, MessageType, ControlType> result) {
                    // The payload is decrypted in place before the callback sees it. Any other
                    // payload type passes through unchanged.
                    if (result.obj != null && result.obj instanceof DecryptableResult) {
                        ((DecryptableResult) result.obj).onDecrypt();
                    }
                    return false;
                }
            };
        }

    }

    public static void addProtocol(DeviceInfo instance) {
    }
}
