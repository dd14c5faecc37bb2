/*
 * Holds one receipt-task row as plain fields: carrier name, order id, send time, goods count,
 * goods total and a selection flag.
 */
package com.jd.mrd.jdhelp.function.receipt.model;

public class ReceiptTaskModel {
    /**
     * Every String field starts as an empty string, so getters return "" rather than null until
     * set; goodsNum starts at 0.
     */
    private String carrierName = "";
    private String orderId = "";
    private String sendTime = "";
    private int goodsNum;
    /**
     * goodsTotail is kept as text, unlike the int goodsNum, and is not derived from it.
     */
    private String goodsTotail = "";
    private boolean isSelect;

    public String getCarrierName() {
        return carrierName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsTotail() {
        return goodsTotail;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsTotail(String goodsTotail) {
        this.goodsTotail = goodsTotail;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
