package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import android.text.TextUtils;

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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class HttpRequest$1 implements Runnable {
    String url;
    List headers;
    String body;
    String encodeType;
    boolean notifyResult;
    HttpRequestListener listener;
    HttpRequest request;

    @Override
    public void run() {
        try {
            final HttpPost post = new HttpPost(this.url);
            HttpRequest.addHeaders(post, this.headers);
            post.setEntity(new StringEntity(HttpRequest.encodeBody(this.encodeType, this.body)));
            final HttpClient httpClient = HttpRequest.getHttpClient();
            final HttpResponse httpResponse = httpClient.execute(post);
            if (httpResponse == null) {
                this.request.postFailure("[EL09]请求失败", this.listener);
                return;
            }
            if (!HttpRequest.isSuccessResponse(httpResponse)) {
                this.request.postFailure("[EL10]HTTP应答错误", this.listener);
                return;
            }
            final String result = HttpRequest.encodeResponseBytes(this.encodeType, EntityUtils.toByteArray(httpResponse.getEntity()));
            if (!this.notifyResult) {
                if (result.equals("1")) {
                    this.request.postSuccess(result, httpResponse.getAllHeaders(), this.listener);
                } else {
                    this.request.postFailure(result, this.listener);
                }
                return;
            }
            if (TextUtils.isEmpty(result)) {
                this.request.postFailure("[EL11]服务器返回的数据错误", this.listener);
                return;
            }
            if (HttpRequest.isXmlResponse(result)) {
                final HttpRequest.HttpResult httpResult = HttpRequest.parseXmlResult(result);
                if (!httpResult.success) {
                    this.request.postFailure(httpResult.message, this.listener);
                    return;
                }
                this.request.postSuccess(result, httpResponse.getAllHeaders(), this.listener);
                return;
            }
            else {
                final JSONObject json = new JSONObject(result);
                if (json.getInt("resultCode") == 1) {
                    this.request.postSuccess(result, httpResponse.getAllHeaders(), this.listener);
                    return;
                }
                this.request.postFailure(json.getString("errorMessage"), this.listener);
            }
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
        catch (JSONException e7) {
            ThrowableExtension.printStackTrace(e7);
            this.request.postFailure("[EL11]服务器返回的数据错误", this.listener);
        }
        catch (IllegalArgumentException e8) {
            ThrowableExtension.printStackTrace(e8);
            this.request.postFailure("[EL13]请求地址有误", this.listener);
        }
        catch (Exception e9) {
            ThrowableExtension.printStackTrace(e9);
            this.request.postFailure("[EL08]通讯失败", this.listener);
        }
    }
}
