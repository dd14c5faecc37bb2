/*
 * Request body for recording a delivery against a transport bill code: operate time, delivered
 * count, remark, receiver name and a list of image strings, all held through plain accessors.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.util.List;

public class AirDeliveryInfoParam extends BaseRequestDto {

        private String transbillCode;

        /**
         * Primitive long, so it is 0 rather than null when never set, while the boxed count below
         * stays null.
         */
        private long operateTime;

        private Integer deliveryCargoAmount;
        private String deliveryRemark;
        private String deliveryReceiverName;
        private List<String> deliveryImagList;

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public Integer getDeliveryCargoAmount() {
        return deliveryCargoAmount;
    }

    public void setDeliveryCargoAmount(Integer deliveryCargoAmount) {
        this.deliveryCargoAmount = deliveryCargoAmount;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public String getDeliveryReceiverName() {
        return deliveryReceiverName;
    }

    public void setDeliveryReceiverName(String deliveryReceiverName) {
        this.deliveryReceiverName = deliveryReceiverName;
    }

    public List<String> getDeliveryImagList() {
        return deliveryImagList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * this request.
     */
    public void setDeliveryImagList(List<String> deliveryImagList) {
        this.deliveryImagList = deliveryImagList;
    }
}
