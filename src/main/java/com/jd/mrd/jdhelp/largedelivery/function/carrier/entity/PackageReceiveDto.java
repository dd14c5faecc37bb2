/*
 * Body of packageReceive, and the wrapped part of confirmPackageReceive; only the confirm call
 * sets operateTime.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

public class PackageReceiveDto {

    //包裹号
    public String goodsNo;
    //员工号
    public String operatorID;
    //站点号
    public String zdid;
    public long operateTime;
    public String cid;



}
