/*
 * Mutable row of the returns list in which every value, quantity and price included, is stored as
 * a string, so callers must parse numbers themselves and handle null or non-numeric text.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

/**
 * 退货列表的一行：有 orderId 的是商品明细行，没有的是箱子行。数量、价格都是字符串。
 */
public class ReturnsListDto {

    private String orderId;
    private String boxId;
    private String skuId;
    /**
     * num and price stay text, such as "2" and "19.90", so summing them needs parsing, and string
     * order differs from numeric order: "10" sorts before "9".
     */
    private String num;
    private String productName;
    private String barCode;
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
