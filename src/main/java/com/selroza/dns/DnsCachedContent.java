/*
 * Holds one cached HttpDNS answer: host, chosen IP, remaining TTL, protocol, port, a state value,
 * and parallel lists of IPs and their speeds. The fields are package-private and have no setters,
 * and each getter returns the stored list itself rather than a copy.
 */
package com.selroza.dns;

import java.util.ArrayList;

//httpDNS的封装对象
public class DnsCachedContent {
    String host;
    String ip;
    int ttl;//ttl剩余生存时间
    String protocol;
    int port;
    int state;//网络状况
    ArrayList<String> ips;
    ArrayList<Integer> speeds;

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public int getTtl() {
        return ttl;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getPort() {
        return port;
    }

    public int getState() {
        return state;
    }

    public ArrayList<String> getIps() {
        return ips;
    }

    public ArrayList<Integer> getSpeeds() {
        return speeds;
    }

}
