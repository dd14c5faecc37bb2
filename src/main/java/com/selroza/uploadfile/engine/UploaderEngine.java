/*
 * Uploads one file's bytes as the body of an HTTP POST and reports the outcome to an
 * UploaderObserver. HttpFileTask builds the connection through createConnection, streams the file
 * and, on status 200, reads the reply and passes it to parseResponse. parseResponse splits off a
 * 344-character signature, verifies the rest through CryptoUtils, and maps the JSON respcode to a
 * State. Timeouts are retried for up to five attempts, and other failures end the task. The task
 * writes through the engine's outputStream field and reads its observer and context.
 */
package com.selroza.uploadfile.engine;

import android.content.Context;

import com.selroza.tools.JDJRLog;
import com.selroza.uploadfile.engine.UploaderObserver.RetState;
import com.selroza.uploadfile.engine.UploaderObserver.State;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UploaderEngine
{
    private Context context = null;

    private UploaderObserver observer = null;

    /**
     * 输出数据流
     */
    private DataOutputStream outputStream = null;

    /**
     * Overridable hook that creates the raw connection; createConnection applies all its settings
     * on top of whatever this returns.
     */
    protected HttpURLConnection openConnection(final URL url)
            throws IOException
    {

        return (HttpURLConnection) url.openConnection();
    }

    private HttpURLConnection createConnection(final String url) throws IOException
    {
        HttpURLConnection conn = openConnection(new URL(url));
        // Connect and read each time out after 20 000 ms. A timeout surfaces as
        // SocketTimeoutException, which HttpFileTask retries.
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true); // 容许输入输出流
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "utf-8");
        conn.setRequestProperty("Connection", "keep-alive");
        // HttpFileTask writes the file content itself as the request body, streamed as is.
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");

        return conn;
    }

    /**
     * 关闭流
     *
     * @param closeable 要关闭的流
     */
    private void closeQuietly(Closeable closeable)
    {
        // Null is skipped so finally blocks can close whatever was or was not opened. Close
        // failures are only printed.
        if (null != closeable)
        {
            try
            {
                closeable.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null or empty text gives PARAMETER_ERROR. SERVER_ERROR comes from 344 characters or fewer,
     * failed verification, bad JSON, or a respcode other than "0". A respcode of "0" gives OK. For
     * example, a 400-character reply splits into a 344-character p1 and a 56-character source.
     */
    private RetState parseResponse(String resp)
    {
        CryptoUtils cryptoUtils = CryptoUtils.newInstance(context);

        if (null != resp && 0 != resp.length())
        {
            String source = null;
            // The first 344 characters are treated as the signature and the remainder as the
            // signed JSON.
            if (null != resp && resp.length() > 344)
            {
                String p1 = resp.substring(0, 344);
                source = resp.substring(344);
                JDJRLog.logInfo("UploaderEngine", "verifyServerP1Data source =" + source + ",,,,p1=" + p1);

                // The literal's bytes and the argument 672 are passed unchanged to verifyP1SignMsg
                // together with the source and signature bytes.
                byte[] bDesKey = "MIIEhzCCA2+gAwIBAgIUb9PENTGiiBPWjL8R43mOe8tiG1swDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcwNzI2MDIzODA0WhcNMTgwNzI2MDIzODA0WjBjMQswCQYDVQQLDAJqcjELMAkGA1UECgwCamQxJDAiBgkqhkiG9w0BCQEWFXd5d2FuZ3RpZWNoZW5nQGpkLmNvbTEhMB8GA1UEAwwYQUtTKFBVQkxJQykoQUtTMDAwMDBBS1MpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA4YeUWdrlIHTum9Pi/NdRcg981sfYWLeRwfpB5pIpqjc5UXvYn4i2RdeeYX965xmifxxtK8rqCrhg8fgrJfuykMxiBWlPg4fdjndAC1LuDmdQUGnQiytBpqGLfRNCbUobz61BDNB1m6mzr/QzpdmGz/zf28ml/cKhHVHOsSyzWA4Rfpxrt5lQ7uX5ixZ9gtc7bnJzEZm1EMHgP++Svfg9mXvDU/sDaoaaDBVD78BPeLT7wdX3GGFz8tO1okFz3uykd1prEYIzABG2Kw9VSFeqjcFxTne4fP7yvNO5zwmjzGD4vvHKUUOudzTFOA/xWaWNgpzzWXx+Ly1T6zdq/RCu3QIBA6OCATgwggE0MAkGA1UdEwQCMAAwCwYDVR0PBAQDAgTwMGwGA1UdLgRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwbAYDVR0fBGUwYzBhoF+gXYZbaHR0cDovL3RvcGNhLmQuY2hpbmFiYW5rLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MUVFNDVCNzE2RDA5QTQ5MjgyQjEzNDZBMkNDM0M2MjczMTEzODBFQjAfBgNVHSMEGDAWgBQIrG8B7ru+w5RXOmnV3H+vfhy04DAdBgNVHQ4EFgQU2ANXt2VNVFykKkkP7qOzEzs+AVIwDQYJKoZIhvcNAQEFBQADggEBABT6RpA8S1dbwRreohU8q8yRCARjAKAlZYqQBPV3vdSu7YXxuIKV2adhOyasVadpeMNNsMQmtQxN93n+uo7OJH/HB/1PYGM8bGv0qHuNGX5B90UZeJSQxYjYuGrQJQd24bVRRZuaeEIC7Gkq6zI52APt/TiLtvga7UC+iSmtN8Q/OkN+fQBpexDX4iInyG/lUXrXZ69SiJw2u1WnrPMDHbjOaoocEWwZdhqjOSVDz0t40IrtHc/TQERNHTAlBsm5EqQMEiThIgEkJjFUc+Y0AMrHr9KbODgDGAcH1EcdMMM4FbF6yd0TiGIxFnqngcKFet52lxo+5L/VsSQrFhxUohM="
                        .getBytes();
                byte[] verifyContent = cryptoUtils.verifyP1SignMsg(bDesKey, 672, source.getBytes(), p1.getBytes());
                String verifyStr = new String(verifyContent);
                // Only a verification result whose text is exactly "00000" counts as success.
                // Anything else gives SERVER_ERROR without reading the JSON.
                if (verifyStr.equals("00000"))
                {
                    try
                    {
                        JDJRLog.logInfo("UploaderEngine", "verifyContent=" + source);
                        JSONObject jsonObject = new JSONObject(source);
                        // getString throws JSONException when respcode or respmsg is missing,
                        // which leads to SERVER_ERROR with a null code.
                        String respCode = jsonObject.getString("respcode");
                        String respMsg = jsonObject.getString("respmsg");
                        if ((null != respCode) && (respCode.equals("0")))
                        {
                            return new RetState(State.OK, respCode, respMsg);
                        }
                        else
                        {
                            return new RetState(State.SERVER_ERROR, respCode, respMsg);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        return new RetState(State.SERVER_ERROR, null, null);
                    }
                }
                else
                {
                    return new RetState(State.SERVER_ERROR, null, null);
                }
            }
            return new RetState(State.SERVER_ERROR, null, null);
        }
        return new RetState(State.PARAMETER_ERROR, null, null);
    }

    /**
     * Runs one upload with up to five attempts. failureFlag requests another pass, and
     * failureCount holds the attempts left. The finally block sets failureFlag again whenever
     * failureCount is non-zero, so each path that must stop either zeroes failureCount or returns.
     * Five timeouts in a row take the count from 5 to 0 and end the loop.
     */
    private class HttpFileTask implements Runnable
    {
        private String url = null;
        private String filePath = null;
        UploaderEngine engine;

        public void run()
        {
            InputStream fileInputStream = null;
            HttpURLConnection conn = null;

            // 标记是否需要发起（重新）请求
            boolean failureFlag = true;

            // 剩余重试次数，为0时不再重试
            int failureCount = 5;

            while (failureFlag && (0 != failureCount))
            {
                failureFlag = false;

                try
                {
                    conn = engine.createConnection(url);
                    // Returning here skips the observer, so an empty path produces no result
                    // callback. The finally block still disconnects.
                    if (null == filePath || 0 == filePath.length() || (null == conn))
                    {
                        return;
                    }

                    // Kept on the engine so the finally block can close it. getOutputStream
                    // connects if the connection is not yet open.
                    engine.outputStream = new DataOutputStream(conn.getOutputStream());
                    fileInputStream = new FileInputStream(filePath);

                    byte[] buffer = new byte[4096];
                    int length = -1;
                    // Copies in 4096-byte chunks until read returns -1 at end of file.
                    while ((length = fileInputStream.read(buffer)) != -1)
                    {
                        engine.outputStream.write(buffer, 0, length);
                    }

                    engine.outputStream.flush();

                    // 读取返回数据
                    StringBuffer sb = new StringBuffer();
                    // getResponseCode completes the request and waits for the status; a read
                    // timeout here is retried like any other.
                    if (conn.getResponseCode() == 200)
                    {

                        BufferedReader reader = new BufferedReader(new InputStreamReader(
                                conn.getInputStream()));

                        String line = null;
                        while ((line = reader.readLine()) != null)
                        {
                            sb.append(line);
                        }
                        // Closing the reader also closes the connection's input stream.
                        engine.closeQuietly(reader);
                        JDJRLog.logInfo("UploaderEngine", "sb===" + sb.toString());
                        RetState state = engine.parseResponse(sb.toString());
                        // 上传完成，不再重试
                        failureCount = 0;
                        engine.observer.onUploadResult(new RetState(state.getState(), state.getCode(), state.getMessage()));
                    }
                    else
                    {
                        // Any status other than 200 reports REQUEST_FAILED and returns. The return
                        // wins over the flag the finally block sets, so there is no retry.
                        engine.observer.onUploadResult(new RetState(State.REQUEST_FAILED, null, null));
                        return;
                    }
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    // This catch comes before the IOException one because FileNotFoundException is
                    // a subclass. A missing or unreadable file ends the task with BAD_URL.
                    failureCount = 0;
                    engine.observer.onUploadResult(new RetState(State.BAD_URL, null, null));
                }
                catch (IOException e)
                {
                    e.printStackTrace();

                    if (!(e instanceof SocketTimeoutException))
                    {
                        // 未超时的其他异常，则不用重传，直接返回异常
                        JDJRLog.logInfo("UploaderEngine", "failed to do http req by " + e.toString());
                        e.printStackTrace();
                        failureCount = 0;
                        engine.observer.onUploadResult(new RetState(State.BAD_URL, null, null));
                    }
                    else
                    {
                        // 超时异常，减少剩余重试次数
                        failureCount--;

                        // Each timeout reports IO_ERROR before the next attempt, so one upload can
                        // yield several callbacks. For example, two timeouts and then success give
                        // IO_ERROR, IO_ERROR, then the parsed state.
                        engine.observer.onUploadResult(new RetState(State.IO_ERROR, null, null));

                        // After the first timeout failureCount is 4, so the message reports retry
                        // 1.
                        JDJRLog.logInfo("UploaderEngine", "socket timeout !  retry " + (5 - failureCount) + " times." + e.toString());
                    }
                }
                finally
                {
                    // Runs on every pass, so each retry opens a fresh connection and reads the
                    // file again from the start.
                    engine.closeQuietly(fileInputStream);
                    engine.closeQuietly(engine.outputStream);
                    if (null != conn)
                    {
                        conn.disconnect();
                    }
                    // The only place the loop is re-armed; success and non-timeout failures
                    // prevent it by zeroing failureCount.
                    if (failureCount != 0)
                    {
                        JDJRLog.logInfo("UploaderEngine", "retry to do http req ...  ");
                        failureFlag = true;
                    }
                }
            }
        }
    }
}
