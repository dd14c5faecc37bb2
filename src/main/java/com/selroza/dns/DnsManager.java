package com.selroza.dns;

import android.content.Context;

import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
     * Index of the stored DNS server IP to try next when resolving the resolver host. It is reset
     * to 0 after a success or after giving up.
     */
    private int serverIpIndex = 0;
    HttpDNSUtils httpDnsUtils;
    ReentrantReadWriteLock rwLock;
    List<String> updatingUrls;
    static CryptoUtils cryptoUtils;

    public DnsManager(Context context) {
        this.context = context;
        this.httpDnsUtils = new HttpDNSUtils(this.context);
        this.rwLock = new ReentrantReadWriteLock();
        // Pool threads read and change this list, hence the synchronized wrapper. Callbacks also
        // hold rwLock's write lock while removing entries.
        this.updatingUrls = Collections.synchronizedList(new ArrayList<String>());
        cryptoUtils = CryptoUtils.newInstance(context);
    }

    /**
     * Resolves the resolver host itself through the stored server IPs. On an empty answer it
     * retries with the next index, from 0 up to 5, so there are at most six tries before callback
     * gets a null IP. On success with needUpdate it resolves url again with type and forwards that
     * result. Otherwise it reports the server IP result.
     */
    final void updateServerIpsInBackground(final boolean needUpdate, final String url, final int type, final DnsHandler callback) {
        JDJRLog.logInfo("HTTPDNS_TEST", "updateServerIPsInbackground start");
        // Read before the fetch so that a changed first server IP can be flagged when the result
        // arrives.
        final String orgServerIp = cryptoUtils.getDnsServerIp(0);
        final String serverIpUrl = httpDnsHost;
        fetchDns(serverIpUrl, 0, new DnsHandler() {
            @Override
            public void onResult(String requestUrl, String ip, String errorCode) {
                if (ip == null || ip.length() == 0) {
                    JDJRLog.logInfo("HTTPDNS_TEST", "updateServerIPsInbackground receive null " + " serverIPindex =" + serverIpIndex);
                    if (serverIpIndex < 5) {
                        serverIpIndex++;
                        JDJRLog.logInfo("HTTPDNS_TEST", "serverIPindex update again  " + "=   :" + serverIpIndex);
                        updateServerIpsInBackground(needUpdate, url, type, callback);
                    } else {
                        serverIpIndex = 0;
                        callback.onResult(requestUrl, null, errorCode);
                    }
                } else {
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
                // Runs after both success and failure. On failure ip is null, so any stored
                // non-null IP sets the flag.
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
        // Requests for the resolver host go straight to a server IP with a fixed http/80 URL. All
        // other hosts go through the first server IP and buildDnsUrl.
        if (urlAddress != null && urlAddress.equals(httpDnsHost)) {
            //get ServerIP data by httpDNS
            JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS:  get server ip ");
            String serverIp = cryptoUtils.getDnsServerIp(serverIpIndex);
            // With no stored IP at this index, the host name itself is used as the address.
            if (serverIp == null) {
                serverIp = urlAddress;
            }
            protocol = "http";
            port = "80";
            url = String.format(urlFormat, serverIp, urlAddress, httpDnsUtils.getLocalIp(), cryptoUtils.GetLibVersion());
            JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS get server ip  url = " + url);
        } else {
            String serverIp = getDnsServerHost();
            url = httpDnsUtils.buildDnsUrl(urlAddress, serverIp, type, cryptoUtils.GetLibVersion());
            protocol = httpDnsUtils.getProtocol(urlAddress);
            port = httpDnsUtils.getPort(urlAddress);
        }
        // The request runs on the pool, so callback fires on a pool thread, not the caller's.
        FetchThread ft = new FetchThread(context, callback, urlAddress, port, protocol, url);
        RealTimeThreadPool.getInstance().execute(ft);
        JDJRLog.logInfo("HTTPDNS_TEST", "fetchDNS SUCCESS");
    }

    //返回可用的ServerIP
    private String getDnsServerHost() {
        JDJRLog.logInfo("HTTPDNS_TEST", "getDNSServerHost: ");
        // Only index 0 is used here. Stepping through indexes happens only in
        // updateServerIpsInBackground.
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
        List<String> serverIpList = Collections.synchronizedList(new ArrayList<String>(5));
        serverIpList.add("203.0.113.10");
        serverIpList.add("203.0.113.11");
        serverIpList.add("203.0.113.12");
        serverIpList.add("resolver.example");
        return serverIpList;
    }
    /**
     * errorCode carries FetchThread's status strings, such as http_success, http_exception or
     * http_failed.
     */
    public interface DnsHandler {
        public void onResult(String url, String ipString, String errorCode);
    }

    public interface HttpDnsHandler {
        public void onHttpResult(String url, String ipString);
    }
}
