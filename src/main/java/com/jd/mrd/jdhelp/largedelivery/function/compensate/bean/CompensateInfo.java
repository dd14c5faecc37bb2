/*
 * A plain data holder for one compensation application entry, holding operator, device, order,
 * product, price, compensation and quantity values. Every value, including prices and the
 * quantity, is held as a String, so any numeric check, parsing or formatting has to happen in the
 * code that fills or reads it. The class has only getters and setters and no defaults, so unset
 * fields stay null.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.bean;

/**
 * @类描述：申请赔偿时候的实体
 */
public class CompensateInfo {

    /**
     * 拣货员id
     */
    private String OperatorID;
    /**
     * 拣货员name
     */
    private String OperatorName;
    /**
     * 设备编号
     */
    private String ClientID;

    /**
     * Identifier of this entry, separate from OrderID and ProductId.
     */
    private String ID;
    /**
     * 订单id 即运单号
     */
    private String OrderID;
    /**
     * 分拣码
     */
    private String ProductId;

    private String ProductName;

    /**
     * Price and CompenPrice are separate values: the item price and the compensation amount
     * claimed, both kept as text.
     */
    private String Price;
    private String CompenPrice;
    private String CompenReason;
    /**
     * Detail text alongside the shorter CompenReason.
     */
    private String CompenReasonDetail;
    /**
     * Quantity is text, not a number, so callers convert it themselves.
     */
    private String Quantity;
    /**
     * Free-form remark attached to the entry.
     */
    private String Remark;

    public String getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(String operatorID) {
        OperatorID = operatorID;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }


    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getCompenPrice() {
        return CompenPrice;
    }

    public void setCompenPrice(String compenPrice) {
        CompenPrice = compenPrice;
    }

    public String getCompenReason() {
        return CompenReason;
    }

    public void setCompenReason(String compenReason) {
        CompenReason = compenReason;
    }

    public String getCompenReasonDetail() {
        return CompenReasonDetail;
    }

    public void setCompenReasonDetail(String compenReasonDetail) {
        CompenReasonDetail = compenReasonDetail;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
