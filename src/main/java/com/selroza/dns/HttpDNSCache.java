/*
 * Stores fetch results through CryptoUtils, tagged with the local IP and the device location. A
 * URL containing the HttpDNS service host is treated as a new server IP list; any other URL is
 * treated as domain IPs with TTL and latencies. When no location is available, 0,0 is stored.
 */
package com.selroza.dns;

import android.content.Context;
import android.location.Location;

import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.util.List;

public class HttpDNSCache {
    private CryptoUtils cryptoUtils;
    private HttpDNSUtils httpDnsUtils;

    private Context context;


    public HttpDNSCache(Context context) {
        this.cryptoUtils = CryptoUtils.newInstance(context);
        this.context = context;
        httpDnsUtils = new HttpDNSUtils(this.context);
    }

    //缓存数据
    public void saveIpPacks(String url, List<String> cachedIps, List<Integer> rtts, String ttl, String ipsSo) {
        JDJRLog.logInfo("HTTPDNS_TEST", "saveIPPacks: ");
        // An empty or null list stores nothing.
        if(cachedIps == null || cachedIps.size() == 0) {
            return;
        }
        // Server-list results come from FetchThread requests whose url is the service host itself.
        if(url != null && url.contains("resolver.example")) {
            JDJRLog.logInfo("HTTPDNS_TEST", "saveIPPacks: server IP");
            int rttsServer[] = new int[cachedIps.size()];
            String serverIPs[] = new String[cachedIps.size()];
            for(int i = 0;i < cachedIps.size();i++) {
                serverIPs[i] = cachedIps.get(i);
                // The rank stored for each server is its position in the list, 0, 1, 2 and so on,
                // not the measured rtt.
                rttsServer[i] = i;
            }
            Location loc = httpDnsUtils.getLocation();
            if(loc != null)
                cryptoUtils.updateServerIp(serverIPs,rttsServer,httpDnsUtils.getLocalIp(), (int)loc.getLatitude(), (int)loc.getLongitude());
            else
                cryptoUtils.updateServerIp(serverIPs,rttsServer,httpDnsUtils.getLocalIp(), 0, 0);
        } else {
            JDJRLog.logInfo("HTTPDNS_TEST", "saveIPPacks: domain IP");
            saveToLocal(url,cachedIps,rtts,ttl,ipsSo);
        }
    }

    private void saveToLocal(String host,List<String> cachedIPs,List<Integer> rtts,String ttl,String ipso) {
        JDJRLog.logInfo("HTTPDNS_TEST", "saveToLocal: host =  " +  host + ", ip = " + cachedIPs.get(0));
        // rtts must have at least as many entries as cachedIPs, because the loop below reads both
        // by the same index.
        if (host == null || cachedIPs == null || cachedIPs.size() == 0 || ttl == null) {
            JDJRLog.logDebug("HTTPDNS_TEST", "saveToLocal:parameters error");
            return;
        }
        Location loc = httpDnsUtils.getLocation();
        int iTtl = 0;
        try{
            // A ttl that is not an integer is stored as 0.
            iTtl = Integer.parseInt(ttl);
        } catch(Exception e) {
            e.printStackTrace();
        }
        String realIP = cachedIPs.get(0);
        String ips[] = new String[cachedIPs.size()];
        int latencys[] = new int[cachedIPs.size()];
        for(int i = 0; i < cachedIPs.size();i++) {
            ips[i] = cachedIPs.get(i);
            latencys[i] = rtts.get(i);
        }
        // The cache key is the base URL built from the host and its own protocol and port;
        // latitude and longitude stay as doubles here.
        if(loc != null) {
            cryptoUtils.saveCachedIp(realIP, httpDnsUtils.buildBaseUrl(host,httpDnsUtils.getProtocol(host),httpDnsUtils.getPort(host)), httpDnsUtils.getLocalIp(),
                    iTtl, loc.getLatitude(), loc.getLongitude(), ips, latencys, ipso);
        } else {
            cryptoUtils.saveCachedIp(realIP, httpDnsUtils.buildBaseUrl(host,httpDnsUtils.getProtocol(host),httpDnsUtils.getPort(host)), httpDnsUtils.getLocalIp(),
                    iTtl, 0.00, 0.00, ips, latencys, ipso);
        }
    }

}
