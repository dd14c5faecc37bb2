/*
 * Extends the ReturnGoodBean of the reservationtcandstorehouse bean package with a return number,
 * planned and real return quantities as ints, and an int status.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * The superclass must be written fully qualified because its simple name is the same as this
 * class's name.
 */
public class ReturnGoodBean extends com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodBean {
    private int realReturnQty;
    private String returnNo;
    private int returnQty;
    private int status;

    public int getRealReturnQty() {
        return realReturnQty;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public int getReturnQty() {
        return returnQty;
    }

    public int getStatus() {
        return status;
    }

    public void setRealReturnQty(int realReturnQty) {
        this.realReturnQty = realReturnQty;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
