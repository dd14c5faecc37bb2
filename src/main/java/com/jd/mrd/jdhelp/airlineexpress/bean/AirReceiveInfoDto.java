/*
 * Request body for recording receipt of cargo on a transport bill code, with the received count, a
 * remark and an operate time.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirReceiveInfoDto extends BaseRequestDto {

        private String transbillCode;

        private Integer receiveCargoAmount;
        private String receiveRemark;
        /**
         * A primitive long that is 0 until set, while the Integer count stays null, so the two
         * unset cases read differently.
         */
        private long operateTime;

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

    public String getReceiveRemark() {
        return receiveRemark;
    }

    public void setReceiveRemark(String receiveRemark) {
        this.receiveRemark = receiveRemark;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }
}
