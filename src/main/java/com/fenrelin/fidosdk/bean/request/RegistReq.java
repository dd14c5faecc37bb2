/*
 * Plain holder with public fields for device info and a response string.
 */
package com.fenrelin.fidosdk.bean.request;

public class RegistReq {

    public String deviceInfo;
    public String resp;

}
