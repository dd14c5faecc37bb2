/*
 * One row of per-order booking figures: an order number, an int status code and three quantities.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

public class MSRecordBean {

    private String poNo;

    /**
     * Primitive, so 0 if never set; this class gives the codes no meaning.
     */
    private int status;

    /**
     * Quantities are kept as strings, unlike PurchaseOrderBean's int purchaseQty, so numeric use
     * must parse them and handle null, since none has a default.
     */
    private String purchaseQty;

    private String bookQty;

    private String boxQty;

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public String getBookQty() {
        return bookQty;
    }

    public void setBookQty(String bookQty) {
        this.bookQty = bookQty;
    }

    public String getBoxQty() {
        return boxQty;
    }

    public void setBoxQty(String boxQty) {
        this.boxQty = boxQty;
    }
}
