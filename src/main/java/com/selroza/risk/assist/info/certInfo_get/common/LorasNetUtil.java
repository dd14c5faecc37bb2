/*
 * Performs blocking HTTP GET and POST calls with the Apache HttpClient, and checks whether the
 * device has a connected network. Each request builds a fresh client through getNewHttpClient,
 * applies its settings, runs the request and shuts the connection manager down in a finally block.
 * The GET and form POST return the body only for status 200, and null otherwise. On a bad status,
 * missing entity or thrown error, the JSON POST instead returns a LorasNetUtilError text as bytes,
 * which LorasHttpUtil looks for.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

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
import org.apache.http.util.EntityUtils;

public class LorasNetUtil {
    private static final String TAG = "LorasNetUtil";
    /**
     * Defaults used by httpGet and the two-argument JSON post: a 3 second connect timeout and a 1
     * second read timeout, in milliseconds.
     */
    private static final int MILLIS_CONNECTION_TIMEOUT = 3000;
    private static final int MILLIS_SOCKET_TIMEOUT = 1000;

    /**
     * This method retrieves the response body of a http GET
     * request
     *
     * @param url A url to be received as a request target
     * @return byte[] if the access was successful, returns null otherwise
     */
    public static byte[] httpGet(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpClient httpClient = getNewHttpClient();
        // Timeouts are set on this new client's params, so they apply to this request only.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, MILLIS_CONNECTION_TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, MILLIS_SOCKET_TIMEOUT);
        HttpGet httpGetRequest = new HttpGet(url);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGetRequest);
            // A non-200 status yields null, the same result as an exception.
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            HttpEntity entity = httpResponse.getEntity();
            return EntityUtils.toByteArray(entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager releases the connections of this client, which
            // was built only for this call.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * This method retrieves the response body of a http POST
     * request
     *
     * @param url A url to be received as a request target
     * @return byte[] if the access was successful, returns null otherwise
     */
    public static byte[] httpPost(String url, String jsonRequest) {
        return httpPost(url, jsonRequest, MILLIS_CONNECTION_TIMEOUT, MILLIS_SOCKET_TIMEOUT);
    }

    public static byte[] httpPost(String url, String jsonRequest, int connectionTimeoutMs, int socketTimeout) {
        if (url == null || url.length() == 0) {
            return null;
        }
        DefaultHttpClient httpClient = getNewHttpClient();
        try {
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, connectionTimeoutMs); // 连接超时
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, socketTimeout); // 读取超时
            // Retries a failed request up to 3 times, including requests whose body was already
            // sent, so one call can make up to four attempts before the error text comes back.
            httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
            HttpPost httpPostRequest = new HttpPost(url);
            StringEntity rqEntity = new StringEntity(jsonRequest, "UTF-8");
            httpPostRequest.setEntity(rqEntity);
            httpPostRequest.setHeader("Accept", "application/json");
            httpPostRequest.setHeader("Content-type", "application/json;charset=utf-8");
            HttpResponse httpResponse = httpClient.execute(httpPostRequest);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                // Error cases return the marker text as bytes instead of null; for example, a 404
                // response gives LorasNetUtilError:StatusCode404.
                String response = "LorasNetUtilError:" + "StatusCode" + httpResponse.getStatusLine().getStatusCode();
                return response.getBytes();
            }
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                String response = "LorasNetUtilError:" + "NullRespond";
                return response.getBytes();
            }
            return EntityUtils.toByteArray(entity);
        } catch (Throwable e) {
            String response = "LorasNetUtilError:" + "Exception";
            return response.getBytes();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * This method retrieves the response body of a http POST
     * request
     *
     * @param url A url to be received as a request target
     * @param nameValuePairs data will be sent to server
     * @return byte[] if the access was successful, returns null otherwise
     */
    public static byte[] httpPost(String url, List<NameValuePair> nameValuePairs) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpClient httpClient = getNewHttpClient();
        HttpPost httpPostRequest = new HttpPost(url);
        try {
            // The pairs are sent URL-encoded in UTF-8. This overload sets no timeouts and adds no
            // retry handler, so the client's defaults apply.
            httpPostRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            httpPostRequest.setHeader("Accept", "application/json");
            httpPostRequest.setHeader("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
            HttpResponse httpResponse = httpClient.execute(httpPostRequest);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            HttpEntity entity = httpResponse.getEntity();

            return EntityUtils.toByteArray(entity);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Builds a client with HTTP 1.1, UTF-8 content charset, port 80 for http, port 443 for https
     * with the default SSL socket factory, and a thread-safe connection manager. If any setup step
     * throws, a plain DefaultHttpClient is returned instead, so callers still get a client.
     */
    private static DefaultHttpClient getNewHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Throwable e) {
            e.printStackTrace();
            return new DefaultHttpClient();
        }
    }

    // 检测网络是否可用
    public static boolean isConnect(Context context) {
        // A null context counts as no network.
        if (context == null) {
            return false;
        }
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
                // True only when an active network exists, reports itself connected and is in the
                // CONNECTED state. Any exception while querying is logged and treated as offline.
                if (networkinfo != null && networkinfo.isConnected()) {
                    // 判断当前网络是否已经连接
                    if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.v("orion", e.toString());
            return false;
        }
        return false;
    }
}
