/*
 * Holds one abnormality report for a rail cargo bill: the bill and carrier, the abnormality's
 * type, reason, count and weight, up to four photo links, and where it was reported. Every field
 * is a wrapper type or String, so each starts null, and null reads as not given rather than as any
 * code. Getters and setters store and return values exactly as given, with no range or code
 * checks.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

public class EcpTransbillAbnormalDto {
    private String carrierCode; // String 机构编码

    private String transbillCode; // String 铁路货号

    /**
     * Null is allowed and is distinct from every code in the listed 1 to 5 range.
     */
    private Integer transportWay; // Integer 运输方式（1铁路2公路3水路4民航5短驳）

    private Integer abnormalType; // Integer 异常类型（1-货物异常、2-运输异常）

    private Integer abnormalReason; // Integer 异常原因

    private String abnormalDesc; // String 异常说明

    /**
     * Count and weight are set separately, and nothing ties one to the other.
     */
    private Integer abnormalAmount; // Integer 异常件数

    private Double abnormalWeight; // Double 异常重量

    /**
     * These are four fixed slots rather than a list, so there is no place for a fifth photo. Slots
     * can be filled in any order or left null.
     */
    private String photo1Url; // String 图片1链接

    private String photo2Url; // String 图片2链接

    private String photo3Url; // String 图片3链接

    private String photo4Url; // String 图片4链接

    /**
     * Only the values 1 and 2 are described; the setter stores any other Integer unchanged.
     */
    private Integer carrierType; // Integer 拍过磅置1，未拍过磅置2

    private String carrierDriverCode; // String 车次

    /**
     * Latitude and longitude are set by separate calls, so nothing keeps the pair complete.
     */
    private Double operateLat; // Double 操作纬度

    private Double operateLng; // Double 操作经度

    private Integer abnormalResult; //车辆小票 0.放入小票信息 1.abnormalResult原有逻辑不变

    /**
     * Every field stays null until its setter runs.
     */
    public EcpTransbillAbnormalDto() {
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public Integer getTransportWay() {
        return transportWay;
    }

    public void setTransportWay(Integer transportWay) {
        this.transportWay = transportWay;
    }

    public Integer getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(Integer abnormalType) {
        this.abnormalType = abnormalType;
    }

    public Integer getAbnormalReason() {
        return abnormalReason;
    }

    public void setAbnormalReason(Integer abnormalReason) {
        this.abnormalReason = abnormalReason;
    }

    public String getAbnormalDesc() {
        return abnormalDesc;
    }

    public void setAbnormalDesc(String abnormalDesc) {
        this.abnormalDesc = abnormalDesc;
    }

    public Integer getAbnormalAmount() {
        return abnormalAmount;
    }

    public void setAbnormalAmount(Integer abnormalAmount) {
        this.abnormalAmount = abnormalAmount;
    }

    public Double getAbnormalWeight() {
        return abnormalWeight;
    }

    public void setAbnormalWeight(Double abnormalWeight) {
        this.abnormalWeight = abnormalWeight;
    }

    public String getPhoto1Url() {
        return photo1Url;
    }

    public void setPhoto1Url(String photo1Url) {
        this.photo1Url = photo1Url;
    }

    public String getPhoto2Url() {
        return photo2Url;
    }

    public void setPhoto2Url(String photo2Url) {
        this.photo2Url = photo2Url;
    }

    public String getPhoto3Url() {
        return photo3Url;
    }

    public void setPhoto3Url(String photo3Url) {
        this.photo3Url = photo3Url;
    }

    public String getPhoto4Url() {
        return photo4Url;
    }

    public void setPhoto4Url(String photo4Url) {
        this.photo4Url = photo4Url;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    public Double getOperateLat() {
        return operateLat;
    }

    public void setOperateLat(Double operateLat) {
        this.operateLat = operateLat;
    }

    public Double getOperateLng() {
        return operateLng;
    }

    public void setOperateLng(Double operateLng) {
        this.operateLng = operateLng;
    }

    public Integer getAbnormalResult() {
        return abnormalResult;
    }

    public void setAbnormalResult(Integer abnormalResult) {
        this.abnormalResult = abnormalResult;
    }
}
