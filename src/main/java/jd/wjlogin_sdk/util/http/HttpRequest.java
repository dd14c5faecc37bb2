/*
 * Sends one form-encoded POST with a set number of attempts and turns the outcome into a
 * RequestResult that holds either the response body or a coded error message. The caller calls
 * init first, which fixes the URL and creates a fresh result. It then calls execute, which blocks
 * while it builds a client for that call, sets timeouts, retries, and maps each kind of failure to
 * error code -100, -101 or -102. getResult then returns the result. The constructor sets the flags
 * and retry count, and they do not change for the life of the object.
 */
package jd.wjlogin_sdk.util.http;

import android.content.Context;
import android.os.Build;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.ssl.SSLPeerUnverifiedException;

import jd.wjlogin_sdk.common.EventRecorder;
import jd.wjlogin_sdk.common.Packet;
import jd.wjlogin_sdk.common.PacketBuilder;
import jd.wjlogin_sdk.tlvtype.tlv_0x4;
import jd.wjlogin_sdk.util.DeviceUtil;
import jd.wjlogin_sdk.util.EncodeUtil;
import jd.wjlogin_sdk.util.ErrorFormatter;
import jd.wjlogin_sdk.util.SdkInfo;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpRequest implements Request {
    private int attempts;
    private String body;

    private Context context;
    private boolean downgrade;
    private long lastReportTime;
    private boolean plainHttp;
    /**
     * Number of attempts execute makes; the constructor with arguments replaces the default of 1.
     */
    private int retryCount;
    private RequestResult result;
    private boolean shortTimeout;
    private String url;

    public HttpRequest() {
        this.retryCount = 1;
        this.downgrade = false;
        this.plainHttp = false;
        this.shortTimeout = false;
        this.attempts = 0;
        this.lastReportTime = 0;
    }

    /**
     * Defaults are assigned first and then overwritten by the arguments, so every flag ends up as
     * passed in.
     */
    public HttpRequest(Context context, int retryCount, boolean downgrade, boolean plainHttp, boolean shortTimeout) {
        this.retryCount = 1;
        this.downgrade = false;
        this.plainHttp = false;
        this.shortTimeout = false;
        this.attempts = 0;
        this.lastReportTime = 0;
        this.context = context;
        this.retryCount = retryCount;
        this.downgrade = downgrade;
        this.plainHttp = plainHttp;
        this.shortTimeout = shortTimeout;
    }

    /**
     * Stores the message formatted together with its code by ErrorFormatter and marks the result
     * as failed; result must already exist, so init has to run first.
     */
    private void failWithCode(int errorCode, String errorMessage) {
        this.result.setErrorMessage(ErrorFormatter.format(errorCode, errorMessage));
        this.result.setError(true);
    }

    private void completeWith(String content) {
        this.result.setContent(content);
        this.result.setError(false);
    }

    private void reportLogin() {
        try {
            int costTime = (int) (System.currentTimeMillis() - this.lastReportTime);
            this.attempts++;
            Packet packet = new Packet();
            packet.setHeader(PacketBuilder.createHeader((short) 256, (short) 257, SdkInfo.getInstance().getAppId(), this.attempts));
            PacketBuilder.appendTlv0x4(packet, (tlv_0x4) null);
            PacketBuilder.appendDeviceInfo(packet, SdkInfo.getInstance().getAppId(), DeviceUtil.getDeviceInfo(this.context));
            PacketBuilder.addStringField(packet, "");
            PacketBuilder.appendCostTime(packet, costTime, (byte) 0);
            PacketBuilder.addExtraField(packet, "");
            this.lastReportTime = System.currentTimeMillis();
            RequestManager requestManager = new RequestManager(1, UrlConfig.getUrl("login_report", 0), this.context);
            requestManager.setBody(EncodeUtil.encode(packet.toBytes()));
            requestManager.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the calling thread, and RequestTask calls it from a background thread.
     * Without a network connection it fails at once with -100 and never builds a client.
     */
    @Override
    public final void execute() {
        HttpClient httpClient = null;
        try {
            if (DeviceUtil.isNetworkAvailable(this.context)) {
                HttpPost post = new HttpPost(this.url);
                StringEntity entity = new StringEntity(this.body);
                entity.setContentType("application/x-www-form-urlencoded");
                post.setEntity(entity);
                post.addHeader("User-Agent", "Android WJLoginSDK 3.0.0");
                // From Honeycomb on, the platform default client is used. Older versions get a
                // client whose https scheme uses ContextSSLSocketFactory on port 443 with the
                // browser-compatible host name check, and plain sockets on port 80.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    httpClient = new DefaultHttpClient();
                } else {
                    KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null input creates an empty key store, which is then handed to
                    // the socket factory.
                    trustStore.load(null, null);
                    SSLSocketFactory sslSocketFactory = new ContextSSLSocketFactory(trustStore, this.context);
                    sslSocketFactory.setHostnameVerifier((X509HostnameVerifier) SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
                    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    HttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    httpClient = new DefaultHttpClient(new SingleClientConnManager(params, schemeRegistry), params);
                }
                HttpParams params2;
                // Connect and read timeouts are both 1000 ms in short mode and 15000 ms otherwise.
                if (this.shortTimeout) {
                    httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(1000));
                    params2 = httpClient.getParams();
                    Integer value = 1000;
                    params2.setParameter("http.socket.timeout", value);
                } else {
                    httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(15000));
                    params2 = httpClient.getParams();
                    Integer value = 15000;
                    params2.setParameter("http.socket.timeout", value);
                }
                HttpResponse response = null;
                int i = 0;
                // Example with retryCount 3: a 200 on any attempt breaks out at once. A non-200 on
                // attempt 0 or 1 has its body consumed so the connection can be reused, and an
                // exception on those attempts is swallowed. An exception on attempt 2 is rethrown
                // to the outer catch blocks, while a non-200 there leaves that response for the
                // status check below.
                while (i < this.retryCount) {
                    try {
                        response = httpClient.execute(post);
                        if (response.getStatusLine().getStatusCode() == 200) {
                            break;
                        }
                        if (i < this.retryCount - 1 && response.getEntity() != null) {
                            response.getEntity().consumeContent();
                        }
                    } catch (Exception e) {
                        if (i == this.retryCount - 1) {
                            throw e;
                        }
                    }
                    // When more than one attempt is allowed, downgrade is set and the URL is
                    // https, an event is recorded and the post is rebuilt from the same URL,
                    // entity and header before the next attempt.
                    if (this.retryCount > 1 && this.downgrade && this.url.startsWith("https://")) {
                        EventRecorder.record((short) 257, "");
                        post = new HttpPost(this.url);
                        post.setEntity(entity);
                        post.addHeader("User-Agent", "Android WJLoginSDK 3.0.0");
                    }
                    i++;
                }
                // Only the last response read decides the outcome: a 200 returns its body as
                // content, and anything else becomes error -102.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String response2 = EntityUtils.toString(response.getEntity());
                    this.result.setContent(response2);
                    this.result.setError(false);
                    return;
                }
                failWithCode(-102, "矮油，程序出错了!");
                return;
            }
            failWithCode(-100, "网络请求失败，请检查您的网络设置!");
        } catch (ConnectTimeoutException e2) {
            failWithCode(-101, "网络在开小差，检查后再试吧!");
        } catch (NoHttpResponseException e3) {
            failWithCode(-101, "网络在开小差，检查后再试吧!");
        } catch (SocketException e4) {
            failWithCode(-101, "网络在开小差，检查后再试吧!");
        } catch (SSLPeerUnverifiedException e5) {
            e5.printStackTrace();
            failWithCode(-100, "网络请求失败，请检查您的网络设置!");
        } catch (UnknownHostException e6) {
            failWithCode(-100, "网络请求失败，请检查您的网络设置!");
        } catch (Exception e7) {
            e7.printStackTrace();
            failWithCode(-100, "网络请求失败，请检查您的网络设置!");
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    @Override
    public final void init(String url, String body) {
        String value = url;
        if (this.plainHttp) {
            value = url.replace("https://", "http://");
        }
        this.url = value;
        this.body = body;
        this.result = new RequestResult();
    }

    /**
     * Returns null until init has run.
     */
    @Override
    public final RequestResult getResult() {
        return this.result;
    }
}
