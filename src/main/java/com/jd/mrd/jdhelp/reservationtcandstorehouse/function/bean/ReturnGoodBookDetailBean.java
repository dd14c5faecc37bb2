/*
 * A return number with the quantity to book, compared and hashed by return number so lists and
 * sets match entries by that key.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

public class ReturnGoodBookDetailBean {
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

    private String returnNo = "";

    private int returnQty = 0;

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof ReturnGoodBookDetailBean)){
            return false;
        }
        // Same returnNo means equal, ignoring returnQty; otherwise identity decides.
        if (returnNo.equals(((ReturnGoodBookDetailBean)obj).getReturnNo())){
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null returnNo hashes to 0; otherwise the hash follows returnNo, consistent with
        // equals.
        return returnNo == null ? 0 : returnNo.hashCode();
    }
}
