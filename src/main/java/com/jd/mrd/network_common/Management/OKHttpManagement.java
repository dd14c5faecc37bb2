/*
 * Sends the HTTP requests described by HttpRequestBean through one shared OkHttpClient, and
 * delivers each result to the bean's callback on the main thread. The two public entry points
 * dispatch on the bean's method. The choices are a form-encoded POST, a GET with query parameters,
 * or a POST whose JSON body comes from either an object or the body map. Each request that is sent
 * is enqueued asynchronously with an OkHttpCallback. That callback copies the response headers
 * into the bean, reads the body on OkHttp's thread, and posts success or error to the main Looper.
 * For TLS, the client takes both its socket factory and its trust manager from
 * JDMyTrustManager.getInstance(null), and checks hostnames with the platform's default verifier.
 */
package com.jd.mrd.network_common.Management;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jd.mrd.network_common.Interface.IHttpManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.ImageRequestBean;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.xutils.http.client.JDMyTrustManager;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp
 * @param <T> t
 */
public class OKHttpManagement<T> implements IHttpManagment<T> {

    /**
     * Built once, when the class loads, and shared by every instance and thread. Both TLS helpers
     * run during this static setup, so an exception thrown by createTrustManager surfaces as a
     * class-initialisation failure. Only the connect timeout is set here (20 s), so read and write
     * timeouts keep OkHttp's defaults.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .sslSocketFactory(createSSLSocketFactory(), createTrustManager())
            .hostnameVerifier(new SystemHostnameVerifier())
            .connectTimeout(20, TimeUnit.SECONDS)
            .build();



    /**
     * Content type given to each JSON body that sendHttpPostJson creates.
     */
    public static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * okHttp 普通
     * @param httpRequest  request
     */
    @Override
    public void httpPerformRequest(HttpRequestBean<T> httpRequest) {

        // Any method other than GET, including POST, is sent as a form-encoded POST.
        switch (httpRequest.getMethod()) {
            case POST:
                sendHttpPost(httpRequest);
                break;
            case GET:
                sendHttpGet(httpRequest);
                break;
            default:
                 sendHttpPost(httpRequest);
        }


    }

    /**
     * okHttp post
     * @param httpRequestBean request
     * @param <T>  t
     */
    private static <T> void sendHttpPost(HttpRequestBean<T> httpRequestBean) {


        Request.Builder builder = new Request.Builder();

        // Each header map entry becomes a request header. A null map adds no headers.
        if (httpRequestBean.getHeaderMap() != null) {
            for (Map.Entry<String, String> objectObjectEntry : httpRequestBean.getHeaderMap().entrySet()) {
                builder.header(objectObjectEntry.getKey(), objectObjectEntry.getValue());
            }
        }


        // Body map entries are form-encoded. With a null or empty map, the POST is still sent,
        // with an empty form body.
        FormBody.Builder builderBody = new FormBody.Builder();
        if (httpRequestBean.getBodyMap() != null) {
            for (Map.Entry<String, String> objectObjectEntry : httpRequestBean.getBodyMap().entrySet()) {
                builderBody.add(objectObjectEntry.getKey(), objectObjectEntry.getValue());
            }
        }

        Request request = null;

        // A null or empty URL is reported through onFailureCallBack before any request is built.
        // The tag must be non-null here, because toString() is called on it.
        if (TextUtils.isEmpty(httpRequestBean.getUrl())) {
            httpRequestBean.getCallBack().onFailureCallBack("url 为空",httpRequestBean.getTag().toString());
            return;
        } else {
            request = builder
                    .url(httpRequestBean.getUrl())
                    .post(builderBody.build())
                    .build();
        }


        // enqueue returns at once. The result reaches the bean's callback later, on the main
        // thread, through OkHttpCallback.
        client.newCall(request).enqueue(new OkHttpCallback(httpRequestBean));


    }


    /**
     * okHttp get
     * @param httpRequestBean request
     * @param <T> t
     */
    private static <T> void sendHttpGet(HttpRequestBean<T> httpRequestBean) {

        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL, so
        // a malformed URL takes the same failure path as an empty one.
        HttpUrl parsedUrl = TextUtils.isEmpty(httpRequestBean.getUrl()) ? null : HttpUrl.parse(httpRequestBean.getUrl());
        if (parsedUrl == null) {
            httpRequestBean.getCallBack().onFailureCallBack("url 为空",httpRequestBean.getTag().toString());
            return;
        }
        HttpUrl.Builder httpBuilder = parsedUrl.newBuilder();
        Request.Builder builder = new Request.Builder();

        if (httpRequestBean.getHeaderMap() != null) {
            for (Map.Entry<String, String> objectObjectEntry : httpRequestBean.getHeaderMap().entrySet()) {
                builder.header(objectObjectEntry.getKey(), objectObjectEntry.getValue());
            }
        }


        if (httpRequestBean.getBodyMap() != null) {
            for (Map.Entry<String, String> objectObjectEntry : httpRequestBean.getBodyMap().entrySet()) {
                httpBuilder.addQueryParameter(objectObjectEntry.getKey(), objectObjectEntry.getValue());
            }
        }


        String uil = httpBuilder.build().toString();
        Request request = null;
        // HttpUrl.toString always includes a scheme, so once parsing has succeeded this string is
        // non-empty.
        if(!TextUtils.isEmpty(uil)){
            request = builder
                    .url(uil)
                    .build();
            client.newCall(request).enqueue(new OkHttpCallback(httpRequestBean));
        }else{

            httpRequestBean.getCallBack().onFailureCallBack("url 为空",httpRequestBean.getTag().toString());
            return;
        }




    }


    /**
     * okHttp json
     * @param httpRequestJson  request
     */
    @Override
    public void httpPerformRequestJson(HttpRequestBean<T> httpRequestJson) {

        // Same dispatch as httpPerformRequest, except that non-GET methods send a JSON body. GET
        // ignores JSON and appends the body map as query parameters through sendHttpGet.
        switch (httpRequestJson.getMethod()) {
            case POST:
                sendHttpPostJson(httpRequestJson);
                break;
            case GET:
                sendHttpGet(httpRequestJson);
                break;
            default:
                sendHttpPostJson(httpRequestJson);
        }


    }

    /**
     * okHttp post json转发
     * @param httpRequestBean request
     * @param <T>  t
     */
    private static <T> void sendHttpPostJson(HttpRequestBean<T> httpRequestBean) {

        Request.Builder builder = new Request.Builder();

        if (httpRequestBean.getHeaderMap() != null) {
            for (Map.Entry<String, String> objectObjectEntry : httpRequestBean.getHeaderMap().entrySet()) {
                builder.header(objectObjectEntry.getKey(), objectObjectEntry.getValue());
            }
        }


        RequestBody json = null;
        try {
            // When HttpRequestBean.checkSet reports option 1 set in flag, the object from
            // getBodyObjectTojson is serialized. Otherwise the body map is serialized, and if that
            // map is null, json stays null.
            if (HttpRequestBean.checkSet(httpRequestBean.flag, 1)) { //传Object
                json = RequestBody.create(MEDIA_JSON, MyJSONUtil.toJSONString(httpRequestBean.getBodyObjectTojson()));
            } else if (httpRequestBean.getBodyMap() != null) { //parmas自定义传参
                json = RequestBody.create(MEDIA_JSON, MyJSONUtil.toJSONString(httpRequestBean.getBodyMap()));
            }
        } catch (Exception e) {
            // A serialization exception is only printed and leaves json null, which the branch
            // below reports as a conversion failure.
            e.printStackTrace();
        }


        Request request = null;
        // When json is null, onFailureCallBack is called instead of sending. Here the tag is cast
        // to String, so it must be a String or null.
        if (json != null) {
            request = builder
                    .url(httpRequestBean.getUrl())
                    .post(json)
                    .build();
            client.newCall(request).enqueue(new OkHttpCallback(httpRequestBean));
        }else{
            httpRequestBean.getCallBack().onFailureCallBack("body 转 json转换异常",(String)httpRequestBean.getTag());
            return;
        }




    }


    /**
     * 与 createSSLSocketFactory 用同一个证书校验（两参数的 sslSocketFactory 在 Java 9+ 上也可用）
     */
    private static X509TrustManager createTrustManager() {
        try {
            // Any exception from getInstance is rethrown unchecked, so it aborts the static client
            // setup instead of being ignored.
            return JDMyTrustManager.getInstance(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 创建https的SSLSocketFactory
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // Builds a TLS context whose trust decisions come from the single manager returned by
            // JDMyTrustManager.getInstance(null), with default key managers and a fresh
            // SecureRandom. If any step throws, the catch leaves the factory null and null is
            // returned.
            SSLContext sc = SSLContext.getInstance("TLS");
            TrustManager[] tm = {JDMyTrustManager.getInstance(null)};
            sc.init(null, tm, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return sSLSocketFactory;
    }

    @Override
    public void httpCancelRequest(HttpRequestBean<T> httpRequest) {

    }

    @Override
    public void httpDownloadFile(UploadAndDownloadFile<File> fileRequest) {

    }

    @Override
    public void httpUploadFile(UploadAndDownloadFile<String> fileRequest) {

    }

    @Override
    public void httpPerformRequestImageView(ImageRequestBean imageFile) {

    }

    @Override
    public void httpPerformRequestBitmap(ImageRequestBean imageFile) {

    }


    /**
     * OkHttp 回调
     */

    static class OkHttpCallback implements Callback {
        /**
         * Results are posted to the main Looper, whatever thread called the send methods.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * The request whose callback receives the result. onResponse also stores the response
         * headers on it.
         */
        HttpRequestBean mHttpRequestBean;


        public OkHttpCallback(HttpRequestBean httpRequestBean) {
            this.mHttpRequestBean = httpRequestBean;
        }


        @Override
        public void onFailure(Call call, final IOException e) {
            // Without a bean or a callback there is nowhere to report, so the failure is dropped.
            if (mHttpRequestBean == null || mHttpRequestBean.getCallBack() == null) return;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    NetworkError networkError = new NetworkError();
                    networkError.setHttpCode(0);
                    networkError.setErrorStr("io 异常");
                    mHttpRequestBean.getCallBack().onError(networkError, e.getMessage(),mHttpRequestBean.getUrl()+mHttpRequestBean.getTag());
                }
            });

        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            if (mHttpRequestBean == null || mHttpRequestBean.getCallBack() == null) return;

            // Headers are flattened to one value per name. For a repeated header each put
            // overwrites the previous one, so two Set-Cookie lines leave only the second. This
            // runs on OkHttp's thread before anything is posted.
            if (response.headers() != null && response.headers().names() != null) {
                HashMap<String, String> headers = new HashMap();

                for (String name : response.headers().names()) {

                    if (name == null || response.headers().values(name) == null) continue;

                    for (String values : response.headers().values(name)) {
                        headers.put(name, values);
                    }
                }
                mHttpRequestBean.setResponseHeader(headers);
            }

            // isSuccessful covers status codes 200 to 299. Any other code goes to onError with
            // that code and its reason phrase.
            if (response.isSuccessful()) {


                final String responseStr;
                try {
                    // string() reads the whole body here, on the background thread, so the main
                    // thread only receives text. A read failure is routed through onFailure and
                    // reported as an IO error.
                    responseStr = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }

                if (mHttpRequestBean.isShowLog())
                    Log.e("BaseManagment", "response====" + responseStr);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHttpRequestBean.getCallBack().onSuccessCallBack(responseStr,mHttpRequestBean.getUrl()+mHttpRequestBean.getTag());
                    }
                });

            } else {
                // The unread body is closed to release the connection. The posted Runnable keeps
                // the Response only for code() and message(), which do not need the body.
                response.body().close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NetworkError networkError = new NetworkError();
                        networkError.setHttpCode(response.code());
                        networkError.setErrorStr(response.message());
                        mHttpRequestBean.getCallBack().onError(networkError, response.message(),mHttpRequestBean.getUrl()+mHttpRequestBean.getTag());
                    }
                });


            }

        }
    }


    /**
     * 使用系统默认的主机名校验
     */
    private static class SystemHostnameVerifier implements HostnameVerifier {


        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the same default verifier that HttpsURLConnection uses.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }


    }
}
