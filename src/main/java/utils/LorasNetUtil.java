/*
 * Sends a blocking JSON POST through HttpURLConnection and returns the response body as bytes.
 * Errors are not thrown; they come back as bytes of a string starting with "LorasNetUtilError:",
 * which the caller has to check for. It must not run on the main thread, because the call waits
 * for the network.
 */
package utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 http 请求.
 */
public class LorasNetUtil {

    private LorasNetUtil() {
    }

    /**
     * 以 JSON 请求体 POST 到 url，返回响应体字节。url 为空时返回 null；
     * 非 200 状态、空响应或异常时返回 "LorasNetUtilError:..." 的字节（LorasHttpUtil 据此报 911）.
     *
     * @param connectTimeout 连接超时（毫秒）
     * @param readTimeout    读取超时（毫秒）
     */
    public static byte[] request(String url, String body, int connectTimeout, int readTimeout) {
        // null here is separate from the error prefix, so callers must check for both.
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both values are in milliseconds; 0 means wait without limit.
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json;charset=utf-8");
            // A null body is sent as an empty body. The stream is closed before the status is
            // read, which finishes the request.
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Example: a 404 answer gives the bytes of "LorasNetUtilError:StatusCode404"; the
                // error body is not read.
                return ("LorasNetUtilError:StatusCode" + status).getBytes();
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            // A 200 answer with an empty body is also reported as an error string.
            if (bos.size() == 0) {
                return ("LorasNetUtilError:NullRespond").getBytes();
            }
            return bos.toByteArray();
        } catch (Throwable e) {
            return ("LorasNetUtilError:" + "Exception").getBytes();
        } finally {
            // The connection is released on every path, including early returns and failures.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
