/*
 * Query parameters naming a merchant, a sorting center and a warehouse. All three default to empty
 * strings, so an unset field goes out as "" rather than null. dcNo and whNo are strings here but
 * Integer in SignRecord.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * @category 入场排队参数
 */
public class QueueParam {
    private String bizCode = "";//业务编码-商家编码
    private String dcNo = "";//分拣中心ID-站点编码
    private String whNo = "";//仓库编码

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getDcNo() {
        return dcNo;
    }

    public void setDcNo(String dcNo) {
        this.dcNo = dcNo;
    }

    public String getWhNo() {
        return whNo;
    }

    public void setWhNo(String whNo) {
        this.whNo = whNo;
    }
}
