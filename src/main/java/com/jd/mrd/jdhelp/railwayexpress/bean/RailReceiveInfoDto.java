/*
 * Holds the pickup record for one rail cargo bill: bill code, received count and weight, sender
 * name and ID number, weighing flag and the receiving user's code. Each field starts null through
 * the no-argument constructor and passes through its getter and setter unchanged. Nothing checks
 * that count and weight agree or that the ID number is well formed.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

public class RailReceiveInfoDto {
    private String transbillCode; // String 铁路货号

    private Integer receiveCargoAmount; // Integer 接货数量

    /**
     * Weight is a Double, so it may be null or fractional, and it is kept separate from the
     * Integer count.
     */
    private Double receiveCargoWeight; // Double 接货重量

    private String receiveSenderName; // String 寄件人姓名

    private String receiveSenderIdCard; // String 寄件人身份证号

    /**
     * Only 1 and 2 are described; any other Integer is stored unchanged.
     */
    private Integer carrierType; // Integer 拍过磅置1，未拍过磅置2

    private String receiveUserCode; // String 收件人

    public RailReceiveInfoDto() {
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public Integer getReceiveCargoAmount() {
        return receiveCargoAmount;
    }

    public void setReceiveCargoAmount(Integer receiveCargoAmount) {
        this.receiveCargoAmount = receiveCargoAmount;
    }

    public Double getReceiveCargoWeight() {
        return receiveCargoWeight;
    }

    public void setReceiveCargoWeight(Double receiveCargoWeight) {
        this.receiveCargoWeight = receiveCargoWeight;
    }

    public String getReceiveSenderName() {
        return receiveSenderName;
    }

    public void setReceiveSenderName(String receiveSenderName) {
        this.receiveSenderName = receiveSenderName;
    }

    public String getReceiveSenderIdCard() {
        return receiveSenderIdCard;
    }

    public void setReceiveSenderIdCard(String receiveSenderIdCard) {
        this.receiveSenderIdCard = receiveSenderIdCard;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getReceiveUserCode() {
        return receiveUserCode;
    }

    public void setReceiveUserCode(String receiveUserCode) {
        this.receiveUserCode = receiveUserCode;
    }
}
