/*
 * Reply data of packageReceive, rendered by TakeDeliveryViewHolder as number, name and scan time.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

public class PackageReceiveInfo {

    public int code;
    public String message;
    public String packageNo;
    public String packageName;
    public long scanTime;



}
