/*
 * Holds the arrival record for one rail cargo bill: bill code, arrived piece count, remark,
 * weighing flag and arriving user code. All fields are wrapper types or Strings that start null
 * through the no-argument constructor. Getters return them unchanged, so a null count means not
 * given rather than zero.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

public class RailArriveInfoDto {
    private String transbillCode; // String 铁路货号

    private Integer arriveCargoAmount; // Integer 到件数量

    private String arriveRemark; // String 到达备注

    /**
     * Only 1 and 2 are described; the setter stores any Integer unchanged.
     */
    private Integer carrierType; // Integer 拍过磅置1，未拍过磅置2

    private String arriveUserCode; // String 到件人

    public RailArriveInfoDto() {
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public Integer getArriveCargoAmount() {
        return arriveCargoAmount;
    }

    public void setArriveCargoAmount(Integer arriveCargoAmount) {
        this.arriveCargoAmount = arriveCargoAmount;
    }

    public String getArriveRemark() {
        return arriveRemark;
    }

    public void setArriveRemark(String arriveRemark) {
        this.arriveRemark = arriveRemark;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getArriveUserCode() {
        return arriveUserCode;
    }

    public void setArriveUserCode(String arriveUserCode) {
        this.arriveUserCode = arriveUserCode;
    }

}
