/*
 * HTTP helpers built on the Apache HttpClient API, plus a check for network connectivity. Once
 * past the URL check, each request method builds its own client through getNewHttpClient, sends
 * one request, and shuts that client's connection manager down in finally, so nothing is shared
 * between calls. The methods report failure in different ways. httpGet and the form-encoded
 * httpPost return null on a non-200 status or an exception. The JSON httpPost returns a short
 * "LorasNetUtilError:" marker as bytes, so its callers must inspect the body text. isConnect asks
 * ConnectivityManager about the active network.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 网络通信封装
 * 
 *
 */
public class LorasNetUtil {

    private static final String TAG = "LorasNetUtil";

    /**
     * Defaults for the two-argument JSON httpPost and for httpGet. The name/value httpPost keeps
     * the client's own timeouts.
     */
    private static final int MILLIS_CONNECTION_TIMEOUT = 3000;
    /**
     * SO_TIMEOUT limits the wait between incoming data packets, so 1000 ms bounds each read rather
     * than the whole request.
     */
    private static final int MILLIS_SOCKET_TIMEOUT = 1000;

    /**
     * 网络请求 - GET
     * 
     * @param url
     * @return
     */
    public static byte[] httpGet(String url) {
        // A null or empty URL returns null before any client is created.
        if ((url != null) && (url.length() != 0)) {
            HttpClient httpClient = getNewHttpClient();
            // Each call builds a fresh params object in getNewHttpClient, so these timeouts apply
            // to this request only.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, MILLIS_CONNECTION_TIMEOUT);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, MILLIS_SOCKET_TIMEOUT);
            HttpGet httpGet = new HttpGet(url);
            try {
                HttpResponse response = httpClient.execute(httpGet);
                if (response.getStatusLine().getStatusCode() == 200) {
                    // Only status 200 yields a body; any other status, including other 2xx codes
                    // such as 204, returns null just like a failure.
                    return EntityUtils.toByteArray(response.getEntity());
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Shutting down releases the client's connections, and the client cannot be reused
                // afterwards, which is why each call creates its own.
                httpClient.getConnectionManager().shutdown();
            }
        } else {
            return null;
        }
    }

    /**
     * 网络请求 - POST
     * 
     * @param url
     * @param jsonArray json格式的数据
     * @return
     */
    public static byte[] httpPost(String url, String jsonArray) {
        // Delegates with a 3000 ms connect timeout and a 1000 ms socket timeout.
        return LorasNetUtil.httpPost(url, jsonArray, MILLIS_CONNECTION_TIMEOUT, MILLIS_SOCKET_TIMEOUT);
    }

    /**
     * Sends jsonArray as a UTF-8 JSON body. It returns null only for a null or empty url.
     * Otherwise it returns the response bytes on 200, or marker bytes in every other case; for
     * example, a 404 gives the bytes of "LorasNetUtilError:StatusCode404".
     */
    public static byte[] httpPost(String url, String jsonArray, int connectionTimeout, int socketTimeout) {
        if ((url != null) && (url.length() != 0)) {
            DefaultHttpClient httpClient = getNewHttpClient();
            try {
                // 设置连接超时和 Socket 超时
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectionTimeout);
                httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
                // Retries up to 3 times on I/O errors. The true flag allows a retry even after the
                // request body was sent, so the server may receive the same POST more than once.
                httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));

                HttpPost httpPost = new HttpPost(url);
                // A null jsonArray makes StringEntity throw; the catch below turns that into the
                // Exception marker.
                StringEntity se = new StringEntity(jsonArray, HTTP.UTF_8);

                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json;charset=utf-8");

                HttpResponse response = httpClient.execute(httpPost);

                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    // A 200 reply without an entity gives the NullRespond marker rather than null.
                    if (entity == null) {
                        return "LorasNetUtilError:NullRespond".getBytes();
                    }
                    return EntityUtils.toByteArray(entity);
                } else {
                    return ("LorasNetUtilError:StatusCode" + response.getStatusLine().getStatusCode()).getBytes();
                }

            } catch (Throwable t) {
                return "LorasNetUtilError:Exception".getBytes();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        } else {
            return null;
        }

    }

    /**
     * 核心的httppost方法
     * 
     * @param url
     * @param params
     * @return
     */
    public static byte[] httpPost(String url, List<NameValuePair> params) {
        if ((url != null) && (url.length() != 0)) {
            HttpClient httpClient = getNewHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                // Encodes params as UTF-8 form fields. A null list throws inside the try and the
                // method returns null.
                httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
                HttpResponse response = httpClient.execute(httpPost);

                if (response.getStatusLine().getStatusCode() == 200) {
                    return EntityUtils.toByteArray(response.getEntity());
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        } else {
            return null;
        }
    }

    /**
     * 获取HttpClient实例
     * 
     * @return
     */
    private static DefaultHttpClient getNewHttpClient() {
        // Builds a client over a ThreadSafeClientConnManager with HTTP/1.1, a UTF-8 content
        // charset, plain sockets on port 80 and the library's default SSL socket factory on port
        // 443. If any step throws, it falls back to a plain DefaultHttpClient with library
        // defaults.
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            final SchemeRegistry registry = new SchemeRegistry();

            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            final ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (final Throwable e) {
            e.printStackTrace();
            return new DefaultHttpClient();
        }
    }

    /**
     * 检查是否有网络连接
     * 
     * @param context
     * @return
     */
    public static boolean isConnect(Context context) {

        // A null context returns false instead of throwing.
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Requires both isConnected() and the state CONNECTED, so a network that is
                    // still connecting or is suspended counts as offline. Any exception is logged
                    // at verbose level and treated as false.
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e1) {
            Log.v("orion", e1.toString());
        }
        return false;
    }

}
