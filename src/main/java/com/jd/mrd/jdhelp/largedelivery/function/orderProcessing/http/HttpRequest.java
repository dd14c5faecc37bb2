/*
 * Sends HTTP POST, GET and HEAD requests through one lazily built, process-wide Apache HttpClient
 * with 60-second timeouts. For POST it can gzip the body, or gzip and DES-encrypt it, and it
 * undoes the same steps on the response. postRequest blocks on the caller's thread and reports
 * numeric codes straight to an HttpRequestExListener. The PostTask, DownloadTask and HeadTask
 * runnables read their inputs from fields and report through the post* methods, which move each
 * callback onto the main thread's Handler. A response passes in stages: first HTTP 200, then a
 * non-empty decoded body, then either a literal "1", an XML ResultCode of 1, or a JSON resultCode.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.ByteUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.GZipUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.JdDesUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Eager singleton: the private constructor leaves getInstance as the only way in, so mainHandler
 * and currentGet exist once per process.
 */
public class HttpRequest {
    private static HttpRequest instance = new HttpRequest();
    /**
     * Shared by every client that getHttpClient builds; the static block below fills in the
     * timeouts during class initialisation, before any client can be created.
     */
    private static BasicHttpParams params = new BasicHttpParams();
    /**
     * Built on first use in getHttpClient and reused afterwards, so every request shares one
     * connection manager.
     */
    private static HttpClient sharedHttpClient = null;
    /**
     * Bound to the main Looper, so callbacks posted from worker threads run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set by DownloadTask and cleared by its abortRequest; there is one field on the singleton, so
     * it holds only the most recently started GET.
     */
    HttpGet currentGet = null;

    static {
        // All three limits are in milliseconds, so 60000 is 60 seconds: the first for connecting,
        // the second for waiting on socket reads, the third for waiting on a pooled connection.
        HttpConnectionParams.setConnectionTimeout(HttpRequest.params, 60000);
        HttpConnectionParams.setSoTimeout(HttpRequest.params, 60000);
        ConnManagerParams.setTimeout(HttpRequest.params, 60000L);
    }

    private HttpRequest() {
    }

    public static HttpRequest getInstance() {
        return HttpRequest.instance;
    }

    /**
     * Synchronized so that two tasks starting at the same moment cannot each build a client; after
     * the first call every caller gets the same instance.
     */
    static synchronized HttpClient getHttpClient() {
        if (HttpRequest.sharedHttpClient == null) {
            HttpRequest.sharedHttpClient = createHttpClient(HttpRequest.params);
        }
        return HttpRequest.sharedHttpClient;
    }

    /**
     * Sets HTTP/1.1 and the UTF-8 content charset on the shared params it is given, then registers
     * http on port 80 and https on port 443 under a ThreadSafeClientConnManager so concurrent
     * tasks can share the client.
     */
    private static HttpClient createHttpClient(final HttpParams params) {
        try {
            final SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            final SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", factory, 443));
            final ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        }
        catch (Exception e) {
            // If any setup step throws, this falls back to a client with the library's default
            // connection manager, built on the same params.
            return new DefaultHttpClient(params);
        }
    }

    /**
     * Runs synchronously, so it must not be called on the main thread; the listener is called on
     * the same thread before this method returns. encodeType may be null: encodeBody catches the
     * resulting exception and returns "", which gives code 4 below.
     */
    public void postRequest(final String url, final List<Header> headers, final String body,
                            final String encodeType, final HttpRequestExListener listener) {
        // An empty url or body is rejected with code 4 before any network work.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(body)) {
            this.notifyListenerError(4, "请求参数错误", listener);
            return;
        }
        try {
            final HttpPost post = new HttpPost(url);
            addHeaders(post, headers);
            // An empty result means either that encoding threw inside encodeBody or that the
            // encoded text is empty; both are reported as bad parameters.
            final String encodedBody = encodeBody(encodeType, body);
            if (TextUtils.isEmpty(encodedBody)) {
                this.notifyListenerError(4, "请求参数错误", listener);
                return;
            }
            // The binary modes hand back a String whose chars stand for raw bytes. ISO-8859-1
            // turns each char 0–255 into exactly one byte, whereas UTF-8 would turn chars 128–255
            // into two bytes each.
            final String charset = (encodeType.equalsIgnoreCase("encrypt_gzip")
                    || encodeType.equalsIgnoreCase("encrypt_gzip_des")) ? "ISO-8859-1" : "UTF-8";
            post.setEntity(new StringEntity(encodedBody, charset));
            final HttpClient httpClient = getHttpClient();
            // Blocks for up to the configured timeouts; network failures arrive as the IOException
            // subtypes caught below.
            final HttpResponse httpResponse = httpClient.execute(post);
            if (httpResponse == null) {
                this.notifyListenerError(0, "[EL09]请求失败", listener);
                return;
            }
            if (!isSuccessResponse(httpResponse)) {
                // Consuming the content of an error response frees its pooled connection for the
                // next request.
                if (httpResponse.getEntity() != null) {
                    httpResponse.getEntity().consumeContent();
                }
                this.notifyListenerError(0, "[EL10]HTTP应答错误", listener);
                return;
            }
            final HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                this.notifyListenerError(0, "[EL10]HTTP应答错误", listener);
                return;
            }
            // Decoding failures come back as "", which the empty check below turns into an error.
            final String result = encodeResponseBytes(encodeType, EntityUtils.toByteArray(entity));
            Log.d("<HttpRequest>", "httpResponse = " + result);
            if (TextUtils.isEmpty(result)) {
                this.notifyListenerError(0, "[EL10]HTTP应答错误", listener);
                return;
            }
            // A bare "1" body counts as success with code 1, without any XML or JSON parsing.
            if (result.equals("1")) {
                this.notifyListener(1, result, httpResponse.getAllHeaders(), listener);
                return;
            }
            if (isXmlResponse(result)) {
                final HttpResult httpResult = parseXmlResult(result);
                if (httpResult.success) {
                    this.notifyListener(1, result, httpResponse.getAllHeaders(), listener);
                } else {
                    this.notifyListenerError(0, httpResult.message, listener);
                }
                return;
            }
            // A body that is neither "1" nor XML must be JSON with an int resultCode; if the key
            // is missing or the text is not JSON, a JSONException is thrown and reported as code
            // 64.
            final JSONObject json = new JSONObject(result);
            final int resultCode = json.getInt("resultCode");
            // Both 1 and 0 go to onResultWithHeaders along with the response headers. Any other
            // code, say 3, goes to onResult(3, errorMessage), and a missing errorMessage also ends
            // at code 64.
            if (resultCode == 1 || resultCode == 0) {
                this.notifyListener(resultCode, result, httpResponse.getAllHeaders(), listener);
                return;
            }
            this.notifyListenerError(resultCode, json.getString("errorMessage"), listener);
        }
        catch (UnsupportedEncodingException e2) {
            ThrowableExtension.printStackTrace(e2);
            this.notifyListenerError(8, e2.getMessage(), listener);
        }
        catch (ClientProtocolException e3) {
            ThrowableExtension.printStackTrace(e3);
            this.notifyListenerError(16, e3.getMessage(), listener);
        }
        catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            this.notifyListenerError(32, e.getMessage(), listener);
        }
        catch (JSONException e4) {
            ThrowableExtension.printStackTrace(e4);
            this.notifyListenerError(64, e4.getMessage(), listener);
        }
        catch (IllegalArgumentException e5) {
            // Thrown, for example, when HttpPost cannot parse url as a URI.
            ThrowableExtension.printStackTrace(e5);
            this.notifyListenerError(128, e5.getMessage(), listener);
        }
    }

    /**
     * setHeader replaces any earlier header with the same name, so when the list repeats a name
     * the last entry wins; a null or empty list adds nothing.
     */
    static void addHeaders(final HttpRequestBase request, final List<Header> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (final Header header : headers) {
                request.setHeader(header);
            }
        }
    }

    /**
     * "encrypt_gzip" gzips the body's bytes; "encrypt_gzip_des" gzips them and then DES-encrypts
     * the result with the bytes of LargedeLiveryConstants.environment as the key. Both pack the
     * result into a String with bytesToLatin1. Any other type returns the body unchanged, and any
     * exception yields "".
     */
    static String encodeBody(final String encodeType, final String body) {
        try {
            if (encodeType.equalsIgnoreCase("encrypt_gzip")) {
                return ByteUtil.bytesToLatin1(GZipUtils.compress(body.getBytes()));
            }
            if (encodeType.equalsIgnoreCase("encrypt_gzip_des")) {
                byte[] encryptedData = body.getBytes();
                byte[] zippedData = GZipUtils.compress(encryptedData);
                encryptedData = JdDesUtil.encrypt(LargedeLiveryConstants.environment.getBytes(), zippedData);
                return ByteUtil.bytesToLatin1(encryptedData);
            }
            return body;
        }
        catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    /**
     * Undoes encodeBody in reverse order: for the DES mode it decrypts with the bytes of
     * CommonBase.getFormaKey() first and then decompresses. Either way the plain bytes are read as
     * UTF-8, and any failure yields "".
     */
    static String encodeResponseBytes(final String encodeType, final byte[] rawBytes) {
        try {
            if (encodeType.equalsIgnoreCase("encrypt_gzip")) {
                return ByteUtil.bytesToUtf8(GZipUtils.decompress(rawBytes));
            }
            if (encodeType.equalsIgnoreCase("encrypt_gzip_des")) {
                byte[] decryptedBytes = JdDesUtil.decrypt(CommonBase.getFormaKey().getBytes(), rawBytes);
                if (decryptedBytes == null) {
                    // A null from decrypt is turned into an exception so it follows the same catch
                    // path, returning "".
                    throw new Exception("JdDesUtil.jdUndes failed!");
                }
                decryptedBytes = GZipUtils.decompress(decryptedBytes);
                return ByteUtil.bytesToUtf8(decryptedBytes);
            }
            return ByteUtil.bytesToUtf8(rawBytes);
        }
        catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    /**
     * Only status 200 counts; 201, 204 and every redirect are treated as failures, as is a missing
     * status line.
     */
    static boolean isSuccessResponse(final HttpResponse response) {
        if (response != null) {
            final StatusLine statusLine = response.getStatusLine();
            if (statusLine != null) {
                return statusLine.getStatusCode() == 200;
            }
        }
        return false;
    }

    /**
     * Only the first character is checked, so a body that starts with whitespace before its XML
     * falls through to JSON parsing.
     */
    static boolean isXmlResponse(final String response) {
        return !TextUtils.isEmpty(response) && response.startsWith("<");
    }

    /**
     * The first ResultCode element at any depth decides success. On failure, the first ResultText
     * element supplies the message, or a fixed format-error text is used if there is none. Parse
     * failures return the exception's message, which may be null.
     */
    static HttpResult parseXmlResult(final String xml) {
        final InputStream instr = new ByteArrayInputStream(xml.getBytes());
        try {
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Keep external entities out of the server's XML
            try {
                // Parsers that do not know this feature throw ParserConfigurationException; in
                // that case the factory falls back to leaving entity references unexpanded.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException unsupported) {
                dbf.setExpandEntityReferences(false);
            }
            final DocumentBuilder db = dbf.newDocumentBuilder();
            final Document doc = db.parse(instr);
            final Element root = doc.getDocumentElement();
            // item(0) returns null when no element matches, so the cast is safe and the null check
            // below covers a missing element.
            final Element elem = (Element) root.getElementsByTagName("ResultCode").item(0);
            // The comparison is exact, so text such as " 1" or "01" is treated as failure.
            if (elem != null && elem.getTextContent().equals("1")) {
                return new HttpResult(true, "应答成功");
            }
            final Element elem2 = (Element) root.getElementsByTagName("ResultText").item(0);
            if (elem2 == null) {
                return new HttpResult(false, "报文格式错误");
            }
            return new HttpResult(false, elem2.getTextContent());
        }
        catch (ParserConfigurationException e) {
            ThrowableExtension.printStackTrace(e);
            return new HttpResult(false, e.getMessage());
        }
        catch (SAXException e2) {
            ThrowableExtension.printStackTrace(e2);
            return new HttpResult(false, e2.getMessage());
        }
        catch (IOException e3) {
            ThrowableExtension.printStackTrace(e3);
            return new HttpResult(false, e3.getMessage());
        }
        finally {
            if (instr != null) {
                try {
                    instr.close();
                }
                catch (IOException e4) {
                    ThrowableExtension.printStackTrace(e4);
                }
            }
        }
    }

    /**
     * The listener is checked for null only when the Runnable runs on the main thread, so a null
     * listener simply drops the result.
     */
    void postSuccess(final String result, final Header[] headers, final HttpRequestListener listener) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(result, headers);
                    HttpRequest.this.releaseHeaders(headers, false);
                }
            }
        });
    }

    void postFailure(final String result, final HttpRequestListener listener) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(result);
                }
            }
        });
    }

    /**
     * The listener gets the entity's unread stream; the pooled connection stays in use until that
     * stream is read to the end or closed.
     */
    void postDownloadSuccess(final InputStream stream, final Header[] headers, final HttpDownloadListener listener) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDataReceived(stream, headers);
                    HttpRequest.this.releaseHeaders(headers, false);
                }
            }
        });
    }

    /**
     * Download failures arrive as text through onTextReceived, the same callback that might
     * otherwise carry content.
     */
    void postDownloadFailure(final String result, final HttpDownloadListener listener) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTextReceived(result);
                }
            }
        });
    }

    /**
     * Unlike the post* methods, this calls the listener directly on the current thread, which is
     * postRequest's calling thread.
     */
    private void notifyListener(final int result, final String message, final Header[] headers, final HttpRequestExListener listener) {
        if (listener != null) {
            listener.onResultWithHeaders(result, message, headers);
            this.releaseHeaders(headers, false);
        }
    }

    private void notifyListenerError(final int result, final String message, final HttpRequestExListener listener) {
        if (listener != null) {
            listener.onResult(result, message);
        }
    }

    private void releaseHeaders(Header[] headers, boolean earlyClear) {
        if (earlyClear) {
            for (int i = 0; i < headers.length; i++) {
            }
        }
    }

    /**
     * Immutable result of parseXmlResult: the success flag plus the message to report.
     */
    public static class HttpResult {
        public final boolean success;
        public final String message;

        public HttpResult(final boolean success, final String message) {
            this.success = success;
            this.message = message;
        }
    }

    /**
     * The caller fills the fields before the task runs on a worker thread; results reach the
     * listener on the main thread through request's post* methods.
     */
    static class PostTask implements Runnable {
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
                // StringEntity without a charset uses the library default, ISO-8859-1, for every
                // encodeType.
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
                // When notifyResult is false, only a literal "1" succeeds. Any other text,
                // including the "" returned by a failed decode, is passed through as the failure
                // message.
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
                    // Unlike postRequest, only resultCode 1 counts as success here; 0 goes to
                    // postFailure along with errorMessage.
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

    /**
     * Fetches url with a GET and, on a 200 response with a body, hands the live content stream to
     * the listener on the main thread.
     */
    static class DownloadTask implements Runnable {
        String url;
        List headers;
        HttpDownloadListener listener;
        HttpRequest request;

        @Override
        public void run() {
            try {
                // The GET is stored on the shared request so abortRequest can cancel it; on the
                // success path it stays there, because the listener is still reading from the
                // stream.
                this.request.currentGet = new HttpGet(this.url);
                HttpRequest.addHeaders(this.request.currentGet, this.headers);
                final HttpClient httpClient = HttpRequest.getHttpClient();
                final HttpResponse httpResponse = httpClient.execute(this.request.currentGet);
                if (httpResponse == null) {
                    // Aborting drops the connection instead of leaving it held by an unread
                    // response.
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

        /**
         * Clearing the field after the abort makes a second call a no-op.
         */
        private void abortRequest() {
            if (this.request.currentGet != null) {
                this.request.currentGet.abort();
                this.request.currentGet = null;
            }
        }
    }

    /**
     * Sends a HEAD request; a 200 response succeeds with an empty result string and the response
     * headers as its only data.
     */
    static class HeadTask implements Runnable {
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
}
