/*
 * Sends a text body by HTTP POST to one of two fixed endpoints and returns the response body as a
 * single string. RequestType picks the endpoint, and url is an instance field reassigned at the
 * start of each call. Both worker threads pass Base64 envelope text here and hand the reply to
 * CollectionMsgUtils.verifyServerData.
 */
package com.selroza.datacollector;

import com.selroza.tools.JDJRLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpHandler {
    /**
     * Selects the endpoint path: upload for DNS reports, down for the function-list request.
     */
    enum RequestType {
        UPLOAD_INFO,
        REQUEST_DEGRADE_INFO;
    }

    String url = null;

    /**
     * Joins the response lines with their terminators removed, so a multi-line body comes back as
     * one line. On a non-200 status or a caught I/O error it returns an empty string rather than
     * null.
     */
    public String sendPost(String postData, RequestType reqType) {
        if (reqType == RequestType.UPLOAD_INFO) {
            url = "http://aks.collector.example/up/httpdns";
        } else if (reqType == RequestType.REQUEST_DEGRADE_INFO) {
            url = "http://aks.collector.example/down/func";
        }

        String result = null;

        JDJRLog.logInfo("HttpHandler", "sendPostHttp: reqData=" + postData);
        url = url;
        StringBuilder receiveData = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("ET", "P");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setDoInput(true);
            // Only the connect step is bounded, to 500 ms. Reading uses the connection's default
            // timeout.
            conn.setConnectTimeout(500);
            conn.setDoOutput(true);
            conn.setRequestProperty("connection", "close");
            // This system property applies to the whole process, not just this connection.
            System.setProperty("http.keepAlive", "false");

            // Try-with-resources closes the request stream before the response is read; the body
            // is encoded as UTF-8.
            try (OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "utf-8")) {
                wr.write(postData);
                wr.flush();
            }

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The reader decodes with the platform default charset, not the UTF-8 asked for in
                // Accept-Charset.
                try (InputStream inputs = conn.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputs))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        receiveData.append(line);
                    }
                }
            } else {
                JDJRLog.logDebug("HttpHandler", "http status code:" + conn.getResponseCode());
            }
        } catch (UnsupportedEncodingException e1) {
            JDJRLog.logDebug("HttpHandler", "sendHttpRequest UnsupportedEncodingException:" + e1.getMessage());
            e1.printStackTrace();
        } catch (ProtocolException e1) {
            JDJRLog.logDebug("HttpHandler", "sendHttpRequest ProtocolException:" + e1.getMessage());
            e1.printStackTrace();
        } catch (MalformedURLException e) {
            JDJRLog.logDebug("HttpHandler", "sendHttpRequest MalformedURLException:" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            JDJRLog.logDebug("HttpHandler", "sendHttpRequest IOException:" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on success and on every caught exception, so the connection is released either
            // way.
            if (conn != null) {
                conn.disconnect();
            }
        }

        if (receiveData != null) {
            result = receiveData.toString();
            JDJRLog.logInfo("HttpHandler", "sendHttpRequest receiveData:" + result);
        } else {
            JDJRLog.logInfo("HttpHandler", "sendPostHttp: null");
        }

        return result;
    }
}
