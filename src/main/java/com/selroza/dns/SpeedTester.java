/*
 * Times a single HTTP or HTTPS GET to a server address while sending a chosen Host header. Each
 * method starts the clock before the connection is set up, stops it when the response code
 * arrives, and uses 500 ms connect and read timeouts. It returns the elapsed milliseconds, or
 * 60000 when any exception occurs.
 */
package com.selroza.dns;

import com.selroza.tools.JDJRLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class SpeedTester {

    protected int httpsSpeedTest(String host, String port, final String hostHeader) {
        int rtt;
        HttpsURLConnection conn = null;
        try {

            String serverUrl = null;
            if (port == null || port.length() == 0) {
                serverUrl = "https://" + host;
            } else {
                serverUrl = "https://" + host + ":" + port;
            }

            long startTime = System.currentTimeMillis();
            //For https
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so the
            // server certificate is still checked against the default trust store.
            context.init(null, null, new SecureRandom());
            conn = (HttpsURLConnection) new URL(serverUrl)
                    .openConnection();

            if (conn != null) {
                conn.setSSLSocketFactory(context.getSocketFactory());
            }

            conn.setRequestMethod("GET");
           conn.setRequestProperty("Host", hostHeader);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setDoInput(true);

            conn.setConnectTimeout(500);
            conn.setReadTimeout(500);
            // the server is addressed by IP, so the certificate is checked against the Host header
            conn.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostHeader, session);
                }
            });
            // Only the status and headers are awaited and the body is never read, so the time
            // covers connecting, the TLS handshake and the first response.
            conn.getResponseCode();
            rtt = (int) (System.currentTimeMillis() - startTime);

            conn.disconnect();
            return rtt;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only through the catch, so 60000 marks a failed or timed-out test, not a
        // measurement.
        return 60000;
    }

    /**
     * The plain-HTTP version of httpsSpeedTest, with the same port handling and the same 60000
     * failure value; it also logs the start, the measured time and failures through JDJRLog.
     */
    protected int httpSpeedTest(String host, String port, String hostHeader) {
        HttpURLConnection httpConn = null;
        JDJRLog.logInfo("HTTPDNS_TEST", "httpSpeedTest start serverUrl = " + host);
        String serverUrl = null;
        if (port == null || port.length() == 0) {
            serverUrl = "http://" + host;
        } else {
            serverUrl = "http://" + host + ":" + port;
        }
        try {
            long startTime = System.currentTimeMillis();
            httpConn = (HttpURLConnection) new URL(serverUrl)

                    .openConnection();
            // Set before the Host header is added; in the JDK's HTTP client this property decides
            // whether restricted headers such as Host may be set.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            httpConn.setUseCaches(false);
            httpConn.setRequestMethod("GET");
            httpConn.setRequestProperty("Accept-Charset", "UTF-8");
            httpConn.setRequestProperty("Host", hostHeader);
            httpConn.setConnectTimeout(500);
            httpConn.setReadTimeout(500);
            if (httpConn != null) {
                httpConn.disconnect();
            }

            httpConn.getResponseCode();
            int rtt = (int) (System.currentTimeMillis() - startTime);
            JDJRLog.logInfo("HTTPDNS_TEST", "httpSpeedTest rtt =" + rtt + " url =" + serverUrl);
            httpConn.disconnect();
            return rtt;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        JDJRLog.logInfo("HTTPDNS_TEST", "httpSpeedTest timeout :url = " + serverUrl);
        return 60000;
    }
}
