/*
 * Pairs a return number with a return quantity. Equality and hash come only from returnNo, so two
 * details with the same return number match whatever their quantities.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class ReturnGoodBookDetailBean {
    private String returnNo = "";
    private int returnQty = 0;

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a ReturnGoodBookDetailBean, null included, is reported unequal
        // before the cast is reached.
        if (!(obj instanceof ReturnGoodBookDetailBean))
            return false;
        return returnNo.equals(((ReturnGoodBookDetailBean) obj).getReturnNo());
    }

    @Override
    public int hashCode() {
        return returnNo == null ? 0 : returnNo.hashCode();
    }

    public String getReturnNo() {
        return returnNo;
    }

    public int getReturnQty() {
        return returnQty;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }
}
