package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

/**
 * Remaining allowance for one bookType. Both are 0 when unset.
 */
public class RemainBean {

    private int allowance;
    private int bookType;


    public int getAllowance() {
        return allowance;
    }

    public void setAllowance(int allowance) {
        this.allowance = allowance;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }
}
