/*
 * Holds one goods line of a purchase order as plain getters and setters with no logic of its own.
 * Every quantity is kept as text, so a caller must parse it before doing any arithmetic. Status is
 * a plain int.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class GoodBean {
    private String bookQty;
    private String goodsName;
    private String goodsNo;
    /**
     * Sits beside bookQty so a caller can keep an earlier booked quantity next to the current one.
     * Nothing here relates or compares the two.
     */
    private String oldBookQty;
    private String poNo;
    private String purchaseQty;
    private String receiveQty;
    private int status;

    public String getBookQty() {
        return bookQty;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getOldBookQty() {
        return oldBookQty;
    }

    public String getPoNo() {
        return poNo;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public String getReceiveQty() {
        return receiveQty;
    }

    public int getStatus() {
        return status;
    }

    public void setBookQty(String bookQty) {
        this.bookQty = bookQty;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setOldBookQty(String oldBookQty) {
        this.oldBookQty = oldBookQty;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public void setReceiveQty(String receiveQty) {
        this.receiveQty = receiveQty;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
