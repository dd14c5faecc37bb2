/*
 * One goods line within a purchase order, holding stocked, booked, received and bookable
 * quantities plus the number of the order it belongs to.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

public class PurchaseDetail {

    /**
     * Primitive ints like this one read 0 when absent from the data.
     */
    private int purchaseQty;//备货量信息

    private String goodsNo;//商品编号

    private String goodsName;//商品名

    private int bookQty;//已预约量

    private int receiveQty;//已收货量

    /**
     * Starts at 0 and is kept separately from bookQty; nothing in this class links the two.
     */
    private int bookedQty = 0;

    /**
     * Empty-string default, so this text is not null unless set to null.
     */
    private String mayReservationNumStr = "";

    /**
     * Kept as a string while the other quantities are ints; it has no default, so it is null until
     * set.
     */
    private String  canBookQty;//可预约数量信息

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    /**
     * Declared after its accessors; it defaults to empty, so getPoNo is not null unless set to
     * null.
     */
    private String poNo = "";

    public int getBookQty() {
        return bookQty;
    }

    public void setBookQty(int bookQty) {
        this.bookQty = bookQty;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(int purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public int getReceiveQty() {
        return receiveQty;
    }

    public void setReceiveQty(int receiveQty) {
        this.receiveQty = receiveQty;
    }

    public String getMayReservationNumStr() {
        return mayReservationNumStr;
    }

    public void setMayReservationNumStr(String mayReservationNumStr) {
        this.mayReservationNumStr = mayReservationNumStr;
    }

    public int getBookedQty() {
        return bookedQty;
    }

    public void setBookedQty(int bookedQty) {
        this.bookedQty = bookedQty;
    }

    public String getCanBookQty() {
        return canBookQty;
    }

    public void setCanBookQty(String canBookQty) {
        this.canBookQty = canBookQty;
    }
}
