/*
 * Carries one bid application against a transport capacity job. It records the bidding carrier and
 * its credit level, the offered vehicle with its type and length, the contact and the quoted
 * price. A separate group of negotiation fields holds its own price, status, time, user code, user
 * name and remark. It is a plain bean: private fields with matching getters and setters, and no
 * logic of its own.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

/**
 * Unlike TransFeeBillDetailDto, this class does not implement Parcelable, so it cannot be placed
 * in an Intent as a Parcelable.
 */
public class TransitApplyBillDto {
    //运力单号
    private String transitJobCode;

    //竞价单号
    private String transitApplyCode;

    //竞价状态
    private Integer status;

    //承运商code
    private String carrierCode;

    //运力名称
    private String carrierName;

    //申请时间
    private Long applyTime;

    //信用等级
    private Integer creditLevel;

    //车牌号
    private String vehicleNumer;

    //车型

    private Integer vehicleType;

    //车长

    private Integer vehicleLength;

    //联系人

    private String personalName;

    //报价金额

    private Double quotePrice;

    //创建时间

    private Long createTime;

    //更新时间


    private Long updateTime;

    //协商价格


    private Double discussQuotePrice;

    //协商状态


    private Integer discussStatus;

    //协商时间


    private Long discussTime;

    //协商userId

    private String discussUserCode;

    //协商user姓名

    private String discussUserName;

    //协商备注

    private String discussMark;


    public String getTransitJobCode() {
        return transitJobCode;
    }

    public void setTransitJobCode(String transitJobCode) {
        this.transitJobCode = transitJobCode;
    }

    public String getTransitApplyCode() {
        return transitApplyCode;
    }

    public void setTransitApplyCode(String transitApplyCode) {
        this.transitApplyCode = transitApplyCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * applyTime, like createTime, updateTime and discussTime, is a raw Long with no Date
     * conversion here; null means the value was not set.
     */
    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public Integer getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(Integer creditLevel) {
        this.creditLevel = creditLevel;
    }

    /**
     * The accessors keep the field's spelling vehicleNumer, so the bean property is named
     * vehicleNumer as well.
     */
    public String getVehicleNumer() {
        return vehicleNumer;
    }

    public void setVehicleNumer(String vehicleNumer) {
        this.vehicleNumer = vehicleNumer;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(Integer vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    /**
     * The quoted price is a boxed Double, so check it for null before doing arithmetic, because
     * unboxing null throws.
     */
    public Double getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(Double quotePrice) {
        this.quotePrice = quotePrice;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The negotiated price is kept apart from quotePrice, so the original quote stays available
     * once the negotiation fields are filled.
     */
    public Double getDiscussQuotePrice() {
        return discussQuotePrice;
    }

    public void setDiscussQuotePrice(Double discussQuotePrice) {
        this.discussQuotePrice = discussQuotePrice;
    }

    public Integer getDiscussStatus() {
        return discussStatus;
    }

    public void setDiscussStatus(Integer discussStatus) {
        this.discussStatus = discussStatus;
    }

    public Long getDiscussTime() {
        return discussTime;
    }

    public void setDiscussTime(Long discussTime) {
        this.discussTime = discussTime;
    }

    public String getDiscussUserCode() {
        return discussUserCode;
    }

    public void setDiscussUserCode(String discussUserCode) {
        this.discussUserCode = discussUserCode;
    }

    public String getDiscussUserName() {
        return discussUserName;
    }

    public void setDiscussUserName(String discussUserName) {
        this.discussUserName = discussUserName;
    }

    public String getDiscussMark() {
        return discussMark;
    }

    public void setDiscussMark(String discussMark) {
        this.discussMark = discussMark;
    }
}
