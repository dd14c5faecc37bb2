/*
 * One return order line: its number, the requested and actual returned quantities, and an int
 * status code.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

public class ReturnGoodBean {

    /**
     * No default, so null until set; the int fields read 0.
     */
    private String returnNo;

    /**
     * Kept apart from realReturnQty; this class neither compares the two nor derives one from the
     * other.
     */
    private int returnQty;

    private int realReturnQty;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public int getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public int getRealReturnQty() {
        return realReturnQty;
    }

    public void setRealReturnQty(int realReturnQty) {
        this.realReturnQty = realReturnQty;
    }



}
