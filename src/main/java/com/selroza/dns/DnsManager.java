/*
 * Resolves host names through an HttpDNS service. fetchDns builds one request URL, either to
 * refresh the list of DNS server IPs when the target is the service's own host, or to look up a
 * domain. It then hands a FetchThread to RealTimeThreadPool, and the answer comes back on a
 * DnsHandler. The nested handlers receive those answers: they drop the URL from updatingUrls,
 * report to an HttpDnsHandler at most once by watching a latch, record cache hits or misses, and
 * start a server-list refresh when a lookup throws or the caller asks for one. The static
 * cryptoUtils holds the stored server IPs and the cache.
 */
package com.selroza.dns;

import android.content.Context;

import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * httpDNS管理模块
 */
public class DnsManager {
    private Context context;
    private String urlFormat = "http://%s/sign?h=%s&c=android&i=%s&v=%s&t=1";
    //服务器HttpDNS域名
    private static String httpDnsHost = "resolver.example";
    private static final Object lock = new Object();
    /**
     * Chooses which stored server IP fetchDns uses for a server-list request;
     * updateServerIpsInBackground raises it after each empty answer and sets it back to 0 when it
     * finishes.
     */
    private int serverIpIndex = 0;
    HttpDNSUtils httpDnsUtils;
    ReentrantReadWriteLock rwLock;
    /**
     * URLs that have a lookup in flight; the result handlers remove entries while holding the
     * write lock of rwLock.
     */
    List<String> updatingUrls;
    /**
     * Static, so every DnsManager and every nested handler shares one instance, and each new
     * DnsManager replaces it.
     */
    static CryptoUtils cryptoUtils;

    public DnsManager(Context context) {
        this.context = context;
        this.httpDnsUtils = new HttpDNSUtils(this.context);
        this.rwLock = new ReentrantReadWriteLock();
        this.updatingUrls = Collections.synchronizedList(new ArrayList<String>());
        cryptoUtils = CryptoUtils.newInstance(context);
    }

    /**
     * Refreshes the server IP list and retries with the next stored server IP on each empty
     * answer. Starting at index 0, a failure at 0 moves to 1, and so on up to 5; a failure at
     * index 5 resets the index and reports null, which makes six attempts in all. On success with
     * needUpdate set, it looks up url again and passes that second result to callback.
     */
    final void updateServerIpsInBackground(final boolean needUpdate, final String url, final int type, final DnsHandler callback) {
        JDJRLog.logInfo("HTTPDNS_TEST", "updateServerIPsInbackground start");
        // Read before the refresh so that the server IP that answers can be compared with the old
        // first server IP once the fetch returns.
        final String orgServerIp = cryptoUtils.getDnsServerIp(0);
        final String serverIpUrl = httpDnsHost;
        fetchDns(serverIpUrl, 0, new DnsHandler() {
            @Override
            public void onResult(String requestUrl, String ip, String errorCode) {
                if (ip == null || ip.length() == 0) {
                    JDJRLog.logInfo("HTTPDNS_TEST", "updateServerIPsInbackground receive null " + " serverIPindex =" + serverIpIndex);
                    // Each retry is a new asynchronous fetch, so the index is read again by
                    // fetchDns when the recursive call builds its URL.
                    if (serverIpIndex < 5) {
                        serverIpIndex++;
                        JDJRLog.logInfo("HTTPDNS_TEST", "serverIPindex update again  " + "=   :" + serverIpIndex);
                        updateServerIpsInBackground(needUpdate, url, type, callback);
                    } else {
                        serverIpIndex = 0;
                        callback.onResult(requestUrl, null, errorCode);
                    }
                } else {
                    // In this branch the server answer only signals success. The domain lookup
                    // that follows goes through getDnsServerHost, which always reads stored index
                    // 0.
                    if (needUpdate) {
                        serverIpIndex = 0;
                        JDJRLog.logInfo("HTTPDNS_TEST", "updateServerIPsInbackground success and need to update domain IP");
                        fetchDns(url, type, new DnsHandler() {
                            @Override
                            public void onResult(String tempUrl, String tempIp, String tempErrorCode) {
                                callback.onResult(tempUrl, tempIp, tempErrorCode);
                            }
                        });
                    } else {
                        JDJRLog.logInfo("HTTPDNS_TEST", "updateServerIPsInbackground success");
                        callback.onResult(requestUrl, ip, errorCode);
                        serverIpIndex = 0;
                    }
                }
                // This also runs when ip is null, because a null ip never equals a non-null
                // orgServerIp, so the flag is set after a failed refresh as well.
                if (orgServerIp != null && !orgServerIp.equals(ip)) {
                    cryptoUtils.setCachedURLServerFlag(1);
                }
            }

        });
    }
    //Http DNS请求接口
    private void fetchDns(final String urlAddress, int type, final DnsHandler callback) {
        JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS:  urlAddress=" + urlAddress);
        String url;
        String protocol;
        String port;
        // A request for the service host itself is sent to a stored server IP chosen by
        // serverIpIndex over plain http on port 80. Any other host goes through HttpDNSUtils with
        // the first available server.
        if (urlAddress != null && urlAddress.equals(httpDnsHost)) {
            //get ServerIP data by httpDNS
            JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS:  get server ip ");
            String serverIp = cryptoUtils.getDnsServerIp(serverIpIndex);
            // If no server IP is stored at that index, the request is addressed to the host name
            // itself.
            if (serverIp == null) {
                serverIp = urlAddress;
            }
            protocol = "http";
            port = "80";
            url = String.format(urlFormat, serverIp, urlAddress, httpDnsUtils.getLocalIp(), cryptoUtils.GetLibVersion());
            JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS get server ip  url = " + url);
        } else {
            // Domain lookups do not rotate through servers; only the refresh path uses
            // serverIpIndex.
            String serverIp = getDnsServerHost();
            url = httpDnsUtils.buildDnsUrl(urlAddress, serverIp, type, cryptoUtils.GetLibVersion());
            protocol = httpDnsUtils.getProtocol(urlAddress);
            port = httpDnsUtils.getPort(urlAddress);
        }
        // fetchDns returns as soon as the task is queued, so the logged success only means the
        // request was scheduled; the outcome arrives on callback from a pool thread.
        FetchThread ft = new FetchThread(context, callback, urlAddress, port, protocol, url);
        RealTimeThreadPool.getInstance().execute(ft);
        JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS SUCCESS");
    }

    //返回可用的ServerIP
    private String getDnsServerHost() {
        JDJRLog.logInfo("HTTPDNS_TEST", "getDNSServerHost: ");
        // Falls back to the first built-in address when index 0 is null or empty.
        String serverIp = cryptoUtils.getDnsServerIp(0);
        if (serverIp == null || serverIp.length() == 0) {
            serverIp = getDefaultServerIps().get(0);
            return serverIp;
        } else {
            JDJRLog.logInfo("HTTPDNS_TEST", "getDNSServerHost: =" + serverIp);
            return serverIp;
        }
    }

    //返回默认serverIP
    private List<String> getDefaultServerIps() {
        JDJRLog.logInfo("DnsManager", "getDefaultServerIp: ");
        // A new list is built on every call; it has four entries, and only its first is read in
        // this class.
        List<String> serverIpList = Collections.synchronizedList(new ArrayList<String>(5));
        serverIpList.add("203.0.113.10");
        serverIpList.add("203.0.113.11");
        serverIpList.add("203.0.113.12");
        serverIpList.add("resolver.example");
        return serverIpList;
    }
    /**
     * ipString is null when a lookup fails; errorCode carries values such as http_success,
     * http_exception, httpcode_error, http_failed or http_speedTester_failed.
     */
    public interface DnsHandler {
        public void onResult(String url, String ipString, String errorCode);
    }

    /**
     * Receives the final answer for a caller; a null ipString means failure or timeout.
     */
    public interface HttpDnsHandler {
        public void onHttpResult(String url, String ipString);
    }

    /**
     * Handler whose results are dropped.
     */
    static class DiscardingHandler implements DnsHandler {

        @Override
        public void onResult(String url, String ip, String errorCode) {
        }

    }

    /**
     * Timer task that reports a timeout to the caller if no result has been delivered yet, and
     * records a cache miss for the host's base URL.
     */
    static class LookupTimeoutTask extends TimerTask {
        String resultIP;
        String flag;
        String url;
        String host;
        String port;
        String protocol;
        CountDownLatch latch;
        DnsManager.HttpDnsHandler callback;
        DnsManager dnsManager;
        Timer timer;
        @Override
        public void run() {

            JDJRLog.logInfo("DnsManager","getIPbyHost timeout:resultIP="+resultIP);
            // A count of 2 means no path has reported yet. Whichever path reports first counts the
            // latch down to 1, so a path that runs afterwards sees 1 and stays silent.
            if(latch.getCount() == 2) {
                // When the second character of flag is 0, nothing is reported and the latch is
                // left unchanged.
                String sub = flag.substring(1, 2);
                if(sub != null && sub.equals("0")) {
                    timer.cancel();
                    return;
                }
                callback.onHttpResult(url, null);
                DnsManager.cryptoUtils.cachehitUpdate(this.dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 0);
                latch.countDown();
            }
            // Cancelled on every path, so the task fires at most once.
            timer.cancel();
        }

    }

    /**
     * Handles the answer to a caller's lookup while LookupTimeoutTask races it. It reports through
     * httpHandler and records a cache hit or miss. After an exception, or when needServerUpdate is
     * set, it refreshes the server list.
     */
    static class LookupResultHandler implements DnsHandler {
        DnsManager.DnsHandler callback;
        DnsManager.HttpDnsHandler httpHandler;
        String finalUrl;
        String host;
        String port;
        String protocol;
        String flag;
        CountDownLatch latch;
        int type;
        boolean needServerUpdate;
        DnsManager dnsManager;
        Timer timer;
        @Override
        public void onResult(String urlfinal, String ip, String errorCode) {

            // The in-flight entry is removed before any reporting, whatever the outcome.
            dnsManager.rwLock.writeLock().lock();
            for(int i = 0; i < dnsManager.updatingUrls.size(); i++) {
                if(dnsManager.updatingUrls.get(i) == urlfinal) {
                    JDJRLog.logInfo("DnsManager","getIPbyHost remove URL =" + urlfinal );
                    dnsManager.updatingUrls.remove(i);
                }
            }
            dnsManager.rwLock.writeLock().unlock();
            // A success needs both a non-empty ip and http_success. It cancels the timeout,
            // reports the ip and records a hit (1).
            if((ip != null && ip.length() != 0) && ((errorCode != null && errorCode.equals("http_success")))) {
                timer.cancel();
                if(latch.getCount() == 2) {
                    String sub = flag.substring(1, 2);
                    if(sub != null && sub.equals("0")) {
                        return;
                    }
                    JDJRLog.logInfo("DnsManager","getIPbyHost callback2:ip="+ip);
                    httpHandler.onHttpResult(urlfinal, ip);
                    DnsManager.cryptoUtils.cachehitUpdate(dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 1);
                    latch.countDown();
                }
            }
            // This block also runs after a success when needServerUpdate is set. The latch is then
            // already 1, so nothing is reported twice, but the refresh still starts.
            if(((ip == null) && ((errorCode != null && errorCode.equals("http_exception"))) ) || needServerUpdate) {
                timer.cancel();
                if(latch.getCount() == 2) {
                    String sub = flag.substring(1, 2);
                    if(sub != null && sub.equals("0")) {
                        return;
                    }
                    JDJRLog.logInfo("DnsManager","getIPbyHost callback3:urlfinal="+finalUrl);
                    httpHandler.onHttpResult(urlfinal, null);
                    DnsManager.cryptoUtils.cachehitUpdate(dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 0);
                    latch.countDown();
                }
                JDJRLog.logInfo("DnsManager","ip=%s"+ip+"finalIsServerIPneedUpdate=%d"+needServerUpdate);
                // After an exception, the refresh is followed by a fresh lookup of urlfinal. In
                // any other case the server list is only refreshed.
                if(ip == null && errorCode.equals("http_exception")) {
                    JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip == null with HTTP_EXCEPTION");
                    dnsManager.updateServerIpsInBackground(true, urlfinal, type, callback);
                } else {
                    JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip success but serverip need update: url = " + finalUrl + ", IP =  " + ip);
                    dnsManager.updateServerIpsInBackground(false, null, type, callback);
                }
                return;
            } 
            // This is reached after a plain success, where the latch is already 1 and nothing
            // happens, or after failures such as http_failed or httpcode_error, which report null
            // and record a miss (0).
            timer.cancel();
            if(latch.getCount() == 2) {
                String sub = flag.substring(1, 2);
                if(sub != null && sub.equals("0")) {
                    return;
                }
                JDJRLog.logInfo("DnsManager","getIPbyHost callback4:urlfinal="+finalUrl);
                httpHandler.onHttpResult(urlfinal, null);
                DnsManager.cryptoUtils.cachehitUpdate(dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 0);
                latch.countDown();
            }
        }

        /**
         * Uses the fields of its outer handler and reports whatever ip arrives as a hit (1), with
         * no check of the ip or error code.
         */
        static class ReportingHandler implements DnsHandler {
            LookupResultHandler outer;

            @Override
            public void onResult(String urlfinal1, String ip1, String errorCode1) {
                JDJRLog.logInfo("DnsManager","getIPbyHost callback1:ip="+ip1);
                if(outer.latch.getCount() == 2) {
                    String sub = outer.flag.substring(1, 2);
                    if(sub != null && sub.equals("0")) {
                        return;
                    }
                    DnsManager.cryptoUtils.cachehitUpdate(outer.dnsManager.httpDnsUtils.buildBaseUrl(outer.host, outer.protocol, outer.port), 1);
                    outer.httpHandler.onHttpResult(urlfinal1, ip1);
                    outer.latch.countDown();
                }
            }
        }
    }

    /**
     * Handles a lookup that no caller waits for. It only clears the in-flight entry and starts a
     * server refresh on an exception or when needServerUpdate is set.
     */
    static class BackgroundLookupHandler implements DnsHandler {
        int type;
        String url;
        DnsManager.DnsHandler callback;
        boolean needServerUpdate;
        DnsManager dnsManager;
        @Override
        public void onResult(String urlfinal, String ip, String errorCode) {
            dnsManager.rwLock.writeLock().lock();
            for(int i = 0; i < dnsManager.updatingUrls.size(); i++) {
            if(dnsManager.updatingUrls.get(i) == urlfinal) {
                JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost remove URL from updating list =" + urlfinal );
                dnsManager.updatingUrls.remove(i);
            }
        }
        dnsManager.rwLock.writeLock().unlock();
            // Unlike LookupResultHandler, the retry after an exception uses the stored url field
            // rather than urlfinal.
            if(((ip == null) && ((errorCode != null && errorCode.equals("http_exception"))) ) || needServerUpdate) {
                if(ip == null && errorCode.equals("http_exception")) {
                        JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip == null with HTTP_EXCEPTION");
                        dnsManager.updateServerIpsInBackground(true, url, type, callback);
                } else {
                        JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip success but serverip need update: url = " + url + ", IP =  " + ip);
                        dnsManager.updateServerIpsInBackground(false, null, type, callback);
                }
            } 
        }

        /**
         * Handler that ignores its result.
         */
        static class IgnoringHandler implements DnsHandler {
            @Override
            public void onResult(String url1, String ip1, String errorCode1) {
            }

        }
    }
}
