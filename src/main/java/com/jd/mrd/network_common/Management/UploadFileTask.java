/*
 * Runs one multipart upload on its own thread. It collects the files named in batchUrl, opens a
 * POST connection, and writes each bodyMap entry as a text part and each file as a binary part
 * under fileKey. It then reads and parses the reply. Every outcome, and each progress step, is
 * handed to BaseManagment.runOnMain as a Runnable that reads the request's callback only when it
 * runs.
 */
package com.jd.mrd.network_common.Management;

import android.util.Log;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 在后台线程把 batchUrl 里的本地文件和 bodyMap 一起以 multipart/form-data 上传，
 * 应答按请求 bean 的方式解析，结果和进度都在主线程回调。
 */
class UploadFileTask extends Thread {

    private static final String LINE_END = "\r\n";

    private final UploadAndDownloadFile request;

    UploadFileTask(UploadAndDownloadFile request) {
        super("upload-file");
        this.request = request;
    }

    @Override
    public void run() {
        // Tag passed to every callback; getTag never returns null, so an unset tag leaves just the
        // URL.
        final String tag = request.getUrl() + request.getTag();
        HttpURLConnection conn = null;
        try {
            // Boundary is four dashes plus the 32 hex digits of a random UUID with its four dashes
            // removed, 36 characters in all, so it is unlikely to occur inside file data.
            String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
            String charset = request.getRequestProcessCharset();
            List<File> files = new ArrayList<File>();
            // Null entries are skipped and a null set gives no file parts, so a request with only
            // bodyMap still posts a complete form.
            if (request.getBatchUrl() != null) {
                for (Object path : request.getBatchUrl()) {
                    if (path != null) {
                        files.add(new File(path.toString()));
                    }
                }
            }
            // Counts file bytes only; File.length gives 0 for a missing file, which then fails to
            // open below.
            long total = 0;
            for (File f : files) {
                total += f.length();
            }

            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(request.getTimeOut());
            // Read timeout is three times the connect timeout, so the default 20000 ms gives 60000
            // ms to wait for the reply.
            conn.setReadTimeout(request.getTimeOut() * 3);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // Chunked streaming sends the body as it is written instead of buffering all of it to
            // compute Content-Length, so large files are not held in memory.
            conn.setChunkedStreamingMode(8192);
            if (request.getHeaderMap() != null) {
                for (Object o : request.getHeaderMap().entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    if (e.getKey() != null && e.getValue() != null) {
                        conn.setRequestProperty(e.getKey().toString(), e.getValue().toString());
                    }
                }
            }
            // Set after the caller's headers so it replaces any Content-Type among them; this
            // boundary must match the one written before every part.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            OutputStream out = conn.getOutputStream();
            if (request.getBodyMap() != null) {
                for (Object o : request.getBodyMap().entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    if (e.getKey() == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=").append(charset).append(LINE_END).append(LINE_END);
                    // A null value is sent as an empty field rather than the text null.
                    sb.append(e.getValue() == null ? "" : e.getValue()).append(LINE_END);
                    out.write(sb.toString().getBytes(charset));
                }
            }
            // Counts only file bytes, matching total. Example: files of 10000 and 5000 bytes read
            // through this 8192-byte buffer usually report 8192, 10000 and 15000 out of 15000.
            long done = 0;
            byte[] buffer = new byte[8192];
            for (File f : files) {
                StringBuilder sb = new StringBuilder();
                sb.append("--").append(boundary).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"").append(request.getFileKey())
                        .append("\"; filename=\"").append(f.getName()).append("\"").append(LINE_END);
                sb.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
                out.write(sb.toString().getBytes(charset));
                // A missing or unreadable file throws FileNotFoundException, an IOException, which
                // abandons the upload and reports onError with code 0.
                InputStream in = new FileInputStream(f);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        postLoading(total, done);
                    }
                } finally {
                    in.close();
                }
                out.write(LINE_END.getBytes(charset));
            }
            // The closing delimiter adds two trailing dashes to mark the end of the multipart
            // body.
            out.write(("--" + boundary + "--" + LINE_END).getBytes(charset));
            out.flush();
            out.close();

            // Waits for the server's reply; only 200 to 299 count as success, and for any other
            // code the body is not read.
            final int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                final String message = conn.getResponseMessage();
                BaseManagment.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        IHttpCallBack cb = request.getCallBack();
                        if (cb != null) {
                            cb.onError(new NetworkError(code, message), message, tag);
                        }
                    }
                });
                return;
            }
            // The reply is decoded with getCharset, while the parts were encoded with
            // getRequestProcessCharset; the two can differ.
            String text = new String(readAll(conn.getInputStream()), request.getCharset());
            if (request.isShowLog()) {
                Log.e("BaseManagment", "response====" + text);
            }
            Object parsed;
            try {
                // Any exception from parsing, including one from a custom parseObject, becomes
                // onFailureCallBack instead of onError.
                parsed = request.parseResponse(text);
            } catch (final Exception e) {
                BaseManagment.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        IHttpCallBack cb = request.getCallBack();
                        if (cb != null) {
                            cb.onFailureCallBack("数据解析异常", tag);
                        }
                    }
                });
                return;
            }
            // Copied into a final local because the anonymous Runnable can capture only final
            // variables.
            final Object result = parsed;
            BaseManagment.runOnMain(new Runnable() {
                @Override
                public void run() {
                    IHttpCallBack cb = request.getCallBack();
                    if (cb != null) {
                        cb.onSuccessCallBack(result, tag);
                    }
                }
            });
        } catch (final IOException e) {
            BaseManagment.runOnMain(new Runnable() {
                @Override
                public void run() {
                    IHttpCallBack cb = request.getCallBack();
                    if (cb != null) {
                        cb.onError(new NetworkError(0, "io 异常"), e.getMessage(), tag);
                    }
                }
            });
        } finally {
            // Also runs after the early returns for an error status or a parse failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Posts one Runnable per buffer written; only callbacks implementing
     * IHttpUploadAndDownloadCallBack receive progress, and others get nothing.
     */
    private void postLoading(final long total, final long current) {
        BaseManagment.runOnMain(new Runnable() {
            @Override
            public void run() {
                IHttpCallBack cb = request.getCallBack();
                if (cb instanceof IHttpUploadAndDownloadCallBack) {
                    ((IHttpUploadAndDownloadCallBack) cb).onLoading(total, current, true);
                }
            }
        });
    }

    /**
     * Reads to end of stream and closes the input even if a read fails, so the whole reply is held
     * in memory as one array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return bos.toByteArray();
    }
}
