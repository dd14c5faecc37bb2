/*
 * Carries one record keyed by a purchase order number, with booked, box and purchase quantities as
 * strings and an int status. It only stores and returns values, with no checks or defaults, so an
 * unset string stays null and status starts at 0.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class MSRecordBean {
    private String bookQty;
    private String boxQty;
    private String poNo;
    private String purchaseQty;
    private int status;

    public String getBookQty() {
        return bookQty;
    }

    public String getBoxQty() {
        return boxQty;
    }

    public String getPoNo() {
        return poNo;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public int getStatus() {
        return status;
    }

    public void setBookQty(String bookQty) {
        this.bookQty = bookQty;
    }

    public void setBoxQty(String boxQty) {
        this.boxQty = boxQty;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
