/*
 * Holds the parameters for cancelling a booking: its ID, the purchase-order numbers involved, a
 * cancel-all flag and a reason.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;

public class CancelBookBean {

    private String bookID;

    /**
     * Starts empty rather than null.
     */
    private ArrayList<String> poNos = new ArrayList<>();

    /**
     * Defaults to true; CancelReturnGoodBookBean keeps the same flag as the string "true" instead.
     */
    private boolean cancelAll = true;

    /**
     * Empty by default, so the reason is not null unless set to null.
     */
    private String reason = "";

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public ArrayList<String> getPoNos() {
        return poNos;
    }

    public void setPoNos(ArrayList<String> poNos) {
        this.poNos = poNos;
    }

    public boolean isCancelAll() {
        return cancelAll;
    }

    public void setCancelAll(boolean cancelAll) {
        this.cancelAll = cancelAll;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
