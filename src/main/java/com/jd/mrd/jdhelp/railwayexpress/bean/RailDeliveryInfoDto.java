/*
 * Holds the delivery record for one rail cargo bill: bill code, delivered count, sender name and
 * ID number, weighing flag and the delivering user's code. Each field starts null through the
 * no-argument constructor and is stored and returned exactly as given. There is no format check on
 * the ID number and no range check on the count.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

public class RailDeliveryInfoDto {

    private String transbillCode; // String 铁路货号

    /**
     * This is Integer rather than int, so null marks a missing count and is distinct from zero.
     */
    private Integer deliveryCargoAmount; // Integer 送达数量

    private String deliverySenderName; // String 寄件人姓名

    private String deliverySenderIdCard; // String 寄件人身份证号

    /**
     * Only 1 and 2 are described; any other Integer is stored unchanged.
     */
    private Integer carrierType; //Integer 拍过磅置1，未拍过磅置2

    private String deliveryUserCode; // String 发件人

    public RailDeliveryInfoDto() {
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

    public String getDeliverySenderName() {
        return deliverySenderName;
    }

    public void setDeliverySenderName(String deliverySenderName) {
        this.deliverySenderName = deliverySenderName;
    }

    public String getDeliverySenderIdCard() {
        return deliverySenderIdCard;
    }

    public void setDeliverySenderIdCard(String deliverySenderIdCard) {
        this.deliverySenderIdCard = deliverySenderIdCard;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getDeliveryUserCode() {
        return deliveryUserCode;
    }

    public void setDeliveryUserCode(String deliveryUserCode) {
        this.deliveryUserCode = deliveryUserCode;
    }

}
