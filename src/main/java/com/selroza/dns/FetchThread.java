/*
 * Runs a single HttpDNS request as a pool task. It sends a GET with 500 ms timeouts and checks the
 * signed reply through CryptoUtils. It then parses JSON holding host, ips, ttl and an optional
 * threshlod field, and requires the host to appear in the request URL. Every returned IP is
 * speed-tested in parallel and the results are sorted by round-trip time. The fastest IP goes to
 * the handler with http_success and the full list is saved through HttpDNSCache. Each failure
 * reports a null ip with an error code.
 */
package com.selroza.dns;

import android.content.Context;

import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpdns请求域名
 */
public class FetchThread extends Thread {
    /**
     * Called exactly once per run, from the path that ends the request.
     */
    DnsManager.DnsHandler handler;
    /**
     * The name being resolved, passed back to the handler and used as the cache key; requestUrl is
     * the full HttpDNS query that is sent.
     */
    String url;
    String port;
    String protocol;
    /**
     * The context is held weakly; the constructor dereferences it immediately to build cryptoUtils
     * and the cache.
     */
    WeakReference<Context> contextRef;
    HttpDNSCache cache;
    private CryptoUtils cryptoUtils;
    String requestUrl;

    public FetchThread(Context context, DnsManager.DnsHandler dnsHandler, String url, String port, String protocol, String requestUrl) {
        this.handler = dnsHandler;
        this.url = url;
        contextRef = new WeakReference<Context>(context);
        this.port = port;
        this.protocol = protocol;
        this.requestUrl = requestUrl;
        this.cryptoUtils = CryptoUtils.newInstance(contextRef.get());
        cache = new HttpDNSCache(contextRef.get());
    }

    /**
     * Sorts ascending by rtt, for example 30, 12, 60000 becomes 12, 30, 60000, so index 0 is the
     * fastest.
     */
    Comparator<IPPack> ipComparator = new Comparator<IPPack>() {
        @Override
        public int compare(IPPack o1, IPPack o2) {
            if (o1.rtt < o2.rtt)
                return -1;
            else if (o1.rtt > o2.rtt)
                return 1;
            return 0;
        }
    };


    @Override
    public void run() {
        try {
            // The result is either the verified body, an empty string when verification fails, or
            // one of the markers http_exception and httpcode_error.
            String data = requestServerData(requestUrl);
            JDJRLog.logInfo("HTTPDNS_TEST", " fetchDNS sendPostHttp url " + requestUrl);
            if (data != null && data.equals("http_exception") || data.equals("httpcode_error")) {
                JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS EXCEPTION");
                handler.onResult(url, null, data);
                return;
            }
            // An empty verified body makes this constructor throw JSONException, so a signature
            // failure ends in the catch with http_failed.
            JSONObject json = new JSONObject(data);
            if (json == null || json.length() == 0) {
                JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS failed :3");
                handler.onResult(url, null, "http_failed");
                return;
            }
            String host = json.getString("host");
            // An answer for a different host is rejected. For example, a host of resolver.example
            // passes only if requestUrl contains that text.
            if (requestUrl != null && requestUrl.contains(host)) {//verify requestUrl
                JSONArray jsonIps = json.getJSONArray("ips");
                String ttl = json.getString("ttl");
                String threshold = "";
                // The threshold is optional; without it, currentIps ends with a bare colon.
                if (json.has("threshlod")) {
                    threshold = json.getString("threshlod");
                }

                if (jsonIps != null && jsonIps.length() > 0) {
                    List<String> ips;
                    ips = convertJsonArray(jsonIps);


                    // Builds the IPs joined by a bar, then a colon and the threshold, for example
                    // ip1|ip2:5, in server order before any sorting.
                    String currentIps = "";
                    for (int i = 0; i < ips.size(); i++) {
                        if (i != 0)
                            currentIps += "|";
                        currentIps += ips.get(i);
                    }
                    currentIps += ":";
                    currentIps += threshold;
                    List<IPPack> ipPacks = speedTestIps(this.port, this.protocol, url, ips, ttl);
                    // The list is sorted ascending, so a first entry of 60000 means every tested
                    // IP is at 60000 or more.
                    if (ipPacks.get(0).rtt == 60000) {
                        handler.onResult(url, null, "http_speedTester_failed");
                        JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS: speed test all up tp 60000ms");
                    } else {
                        List<String> testedIps = Collections.synchronizedList(new ArrayList<String>(ipPacks.size()));
                        List<Integer> testedSpeeds = Collections.synchronizedList(new ArrayList<Integer>(ipPacks.size()));
                        for (int i = 0; i < ipPacks.size(); i++) {
                            testedIps.add(i, ipPacks.get(i).ip);
                            testedSpeeds.add(i, ipPacks.get(i).rtt);
                        }
                        // The handler is called before the cache write below, so code it triggers
                        // may not yet find this result in the cache.
                        handler.onResult(url, testedIps.get(0), "http_success");
                        JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS and speed test success , save to cache, url = " + url + ", ip = " + testedIps.get(0));
                        cache.saveIpPacks(url, testedIps, testedSpeeds, ttl, currentIps);
                    }
                } else {
                    JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS failed :1");
                    handler.onResult(url, null, "http_failed");
                    return;
                }

            } else {
                JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS failed :2");
                handler.onResult(url, null, "http_failed");
                return;
            }
        } catch (Exception e) {
            // Any exception, including JSON errors and a missing host, ttl or ips field, is
            // reported as http_failed.
            JDJRLog.logDebug("HTTPDNS_TEST", "fetchDNS failed :4");
            handler.onResult(url, null, "http_failed");
            e.printStackTrace();
        }
    }

    //http请求
    private String requestServerData(String urlAddress) {
        JDJRLog.logInfo("HTTPDNS_TEST", "sendPostHttp: serverUrl=" + urlAddress);
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlAddress);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Sets a JVM-wide system property, not one limited to this connection.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.setDoInput(true);
            // Connect and read share the same timeout.
            urlConnection.setConnectTimeout(500); //500ms
            urlConnection.setReadTimeout(500); //500ms
            urlConnection.setRequestProperty("connection", "close");
            // The URL may point at a raw server IP, while the Host header always names the HttpDNS
            // service.
            urlConnection.setRequestProperty("Host", "resolver.example");
            StringBuilder jsonString = new StringBuilder();
            // Only 200 counts as success; any other status returns httpcode_error.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) { //请求OK
                InputStream responseStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream));

                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    jsonString.append(line);
                }
                responseStream.close();
                bufferedReader.close();
                urlConnection.disconnect();

                //返回验签成功的结果
                JDJRLog.logInfo("HTTPDNS_TEST", "sendPostHttp:" + verifyServerData(jsonString.toString()));
                // Verification runs twice on the same text, once for the log line and once for the
                // return value.
                return verifyServerData(jsonString.toString());
            } else //请求error
            {
                JDJRLog.logDebug("HTTPDNS_TEST", "http status code:" + urlConnection.getResponseCode());
                urlConnection.disconnect();
                return "httpcode_error";
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (urlConnection != null)
                urlConnection.disconnect();
            JDJRLog.logDebug("HTTPDNS_TEST", "HttpURLConnection exception:" + e.getMessage());
            // Connection, timeout and read failures all collapse into this single marker.
            return "http_exception";
        }
    }

    //验签服务器数据
    private String verifyServerData(String data) {
        JDJRLog.logInfo("HTTPDNS_TEST", "verifyServerData: data=" + data);
        if (null == data || data.length() <= 0) {
            return "";
        }

        byte[] datamsg = data.getBytes();
        byte[] ret = cryptoUtils.verifySignMsg(datamsg);

        // The verifier's output starts with a 5-byte status. A status of 00000 means the signature
        // checked out and the remaining bytes are the payload, so 00000{...} returns {...}.
        byte[] status = new byte[5];
        System.arraycopy(ret, 0, status, 0, 5);
        if ("00000".equals(new String(status))) {
            byte[] returnData = new byte[ret.length - 5];
            System.arraycopy(ret, 5, returnData, 0, returnData.length);
            return new String(returnData);
        } else {
            JDJRLog.logDebug("HTTPDNS_TEST", "verifyServerData: err");
            return "";
        }
    }

    //转换ips格式
    private List<String> convertJsonArray(JSONArray array) {
        JDJRLog.logInfo("HTTPDNS_TEST", "convertJsonArray2List: ");
        List<String> resultIPs = Collections.synchronizedList(new ArrayList<String>(array.length()));
        // Any entry that throws JSONException is skipped, so the result can be shorter than the
        // array.
        for (int j = 0; j < array.length(); j++) {
            String s = null;
            try {
                s = array.getString(j);
                resultIPs.add(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultIPs;
    }

    private List<IPPack> speedTestIps(String port, String protocol, String url, List<String> ips, String ttl) {
        JDJRLog.logInfo("HTTPDNS_TEST", "startIpTestInBackground: port = " + port + ",protocal =" + protocol + ",host = " + requestUrl);
        List<IPPack> ipPacks = Collections.synchronizedList(new ArrayList<IPPack>());
        // One count per IP; each SpeedTesterThread gets the latch and the shared ipPacks list.
        CountDownLatch latch = new CountDownLatch(ips.size());
        String ipTestHost = HttpDNSUtils.stripProtocol(url);
        for (int i = 0; i < ips.size(); ++i) {
            SpeedTesterThread st = new SpeedTesterThread(latch, protocol, port, ipTestHost, ips.get(i), ipPacks);
            RealTimeThreadPool.getInstance().execute(st);
        }
        try {
            // Blocks this pool thread until the latch reaches zero. If interrupted, the list is
            // returned unsorted.
            latch.await();
            Collections.sort(ipPacks, ipComparator);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return ipPacks;
    }
}
