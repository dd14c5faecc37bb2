package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.conn.ConnectTimeoutException;

class HttpRequest$3 implements Runnable {
    String url;
    List headers;
    HttpRequestListener listener;
    HttpRequest request;

    @Override
    public void run() {
        try{
            final HttpHead head = new HttpHead(this.url);
            HttpRequest.addHeaders(head, this.headers);
            final HttpClient httpClient = HttpRequest.getHttpClient();
            final HttpResponse httpResponse = httpClient.execute(head);
            if (httpResponse == null) {
                this.request.postFailure("[EL09]请求失败", this.listener);
                return;
            }
            if (!HttpRequest.isSuccessResponse(httpResponse)) {
                this.request.postFailure("[EL10]HTTP应答错误", this.listener);
                return;
            }
            this.request.postSuccess("", httpResponse.getAllHeaders(), this.listener);
        }
        catch (ClientProtocolException e) {
            ThrowableExtension.printStackTrace(e);
            this.request.postFailure("[EL01]通讯失败", this.listener);
        }
        catch (UnsupportedEncodingException e2) {
            ThrowableExtension.printStackTrace(e2);
            this.request.postFailure("[EL02]通讯失败", this.listener);
        }
        catch (ParseException e3) {
            ThrowableExtension.printStackTrace(e3);
            this.request.postFailure("[EL03]通讯失败", this.listener);
        }
        catch (ConnectTimeoutException e4) {
            ThrowableExtension.printStackTrace(e4);
            this.request.postFailure("[EL04]连接超时", this.listener);
        }
        catch (SocketTimeoutException e5) {
            ThrowableExtension.printStackTrace(e5);
            this.request.postFailure("[EL05]通讯超时", this.listener);
        }
        catch (SocketException e6) {
            ThrowableExtension.printStackTrace(e6);
            this.request.postFailure("[EL06]通讯失败", this.listener);
        }
        catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            this.request.postFailure("[EL07]通讯失败", this.listener);
        }
        catch (IllegalArgumentException e7) {
            ThrowableExtension.printStackTrace(e7);
            this.request.postFailure("[EL13]请求地址有误", this.listener);
        }
        catch (Exception e8) {
            ThrowableExtension.printStackTrace(e8);
            this.request.postFailure("[EL08]通讯失败", this.listener);
        }
    }
}
