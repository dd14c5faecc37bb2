/*
 * Request body for reporting an arrival, keyed by a tpl bill code and a package code, with operate
 * time, arrived count and remark, each set through plain accessors.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirArriveInfoDtoParam extends BaseRequestDto {
        /**
         * Primitive long, so it defaults to 0, while arriveCargoAmount is boxed and defaults to
         * null, which lets an unset count be told apart from a count of zero.
         */
        private long operateTime;

        private String tplBillCode;


        private Integer arriveCargoAmount;
        private String arriveRemark;

        private String packageCode;

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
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
}
