/*
 * Pairs a server IP address with the round-trip time measured for it.
 */
package com.selroza.dns;

public class IPPack {

    String ip;
    int rtt;

    IPPack(String ip, int rtt) {
        this.ip = ip;
        this.rtt = rtt;
    }
}
