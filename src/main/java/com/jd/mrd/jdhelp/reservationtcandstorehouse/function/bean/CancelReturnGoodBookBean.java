/*
 * Holds the parameters for cancelling a return-goods booking: booking ID, return numbers, a
 * cancel-all flag and a reason.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;

public class CancelReturnGoodBookBean {

    private String bookID;

    /**
     * Starts empty, not null.
     */
    private ArrayList<String> returnNos = new ArrayList<>();

    /**
     * Stored as text, not a boolean, and setIsCancelAll accepts any string without checking it.
     */
    private String isCancelAll = "true";

    /**
     * Defaults to an empty string rather than null.
     */
    private String reason = "";

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }



    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ArrayList<String> getReturnNos() {
        return returnNos;
    }

    public void setReturnNos(ArrayList<String> returnNos) {
        this.returnNos = returnNos;
    }

    public String getIsCancelAll() {
        return isCancelAll;
    }

    public void setIsCancelAll(String isCancelAll) {
        this.isCancelAll = isCancelAll;
    }
}
