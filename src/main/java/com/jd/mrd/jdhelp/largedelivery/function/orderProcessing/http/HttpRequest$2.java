package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

class HttpRequest$2 implements Runnable {
    String url;
    List headers;
    HttpDownloadListener listener;
    HttpRequest request;

    @Override
    public void run() {
        try {
            this.request.currentGet = new HttpGet(this.url);
            HttpRequest.addHeaders(this.request.currentGet, this.headers);
            final HttpClient httpClient = HttpRequest.getHttpClient();
            final HttpResponse httpResponse = httpClient.execute(this.request.currentGet);
            if (httpResponse == null) {
                this.abortRequest();
                this.request.postDownloadFailure("[EL09]请求失败", this.listener);
                return;
            }
            if (!HttpRequest.isSuccessResponse(httpResponse)) {
                this.abortRequest();
                this.request.postDownloadFailure("[EL10]HTTP应答错误", this.listener);
                return;
            }
            final HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                this.abortRequest();
                this.request.postDownloadFailure("[EL09]请求失败", this.listener);
                return;
            }
            final InputStream stream = entity.getContent();
            this.request.postDownloadSuccess(stream, httpResponse.getAllHeaders(), this.listener);
        }
        catch (ClientProtocolException e) {
            ThrowableExtension.printStackTrace(e);
            this.request.postDownloadFailure("[EL01]通讯失败", this.listener);
        }
        catch (UnsupportedEncodingException e2) {
            ThrowableExtension.printStackTrace(e2);
            this.request.postDownloadFailure("[EL02]通讯失败", this.listener);
        }
        catch (ParseException e3) {
            ThrowableExtension.printStackTrace(e3);
            this.request.postDownloadFailure("[EL03]通讯失败", this.listener);
        }
        catch (ConnectTimeoutException e4) {
            ThrowableExtension.printStackTrace(e4);
            this.request.postDownloadFailure("[EL04]连接超时", this.listener);
        }
        catch (SocketTimeoutException e5) {
            ThrowableExtension.printStackTrace(e5);
            this.request.postDownloadFailure("[EL05]通讯超时", this.listener);
        }
        catch (SocketException e6) {
            ThrowableExtension.printStackTrace(e6);
            this.request.postDownloadFailure("[EL06]通讯失败", this.listener);
        }
        catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            this.request.postDownloadFailure("[EL07]通讯失败", this.listener);
        }
        catch (IllegalArgumentException e7) {
            ThrowableExtension.printStackTrace(e7);
            this.request.postDownloadFailure("[EL13]请求地址有误", this.listener);
        }
        catch (Exception e8) {
            ThrowableExtension.printStackTrace(e8);
            this.request.postDownloadFailure("[EL08]通讯失败", this.listener);
        }
    }

    private void abortRequest() {
        if (this.request.currentGet != null) {
            this.request.currentGet.abort();
            this.request.currentGet = null;
        }
    }
}
