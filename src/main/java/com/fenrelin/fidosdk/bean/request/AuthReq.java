/*
 * Plain holder pairing a device-info string with a response string.
 */
package com.fenrelin.fidosdk.bean.request;

public class AuthReq {
    public String deviceInfo;
    public String resp;

}
