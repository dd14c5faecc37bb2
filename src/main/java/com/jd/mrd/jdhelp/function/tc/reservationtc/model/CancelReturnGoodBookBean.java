/*
 * Request body for cancelling a return-goods booking: bookID and the return numbers are marked as
 * required, while the cancel-all flag is held as the string "true" by default and reason as an
 * empty string.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;

public class CancelReturnGoodBookBean {
    //必选
    private String bookID;
    /**
     * Starts empty, so return numbers can be added through the getter.
     */
    private ArrayList<String> returnNos = new ArrayList<String>();
    //可选
    private String isCancelAll = "true";
    private String reason = "";

    public String getBookID() {
        return bookID;
    }

    public String getIsCancelAll() {
        return isCancelAll;
    }

    public String getReason() {
        return reason;
    }

    public ArrayList<String> getReturnNos() {
        return returnNos;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public void setIsCancelAll(String isCancelAll) {
        this.isCancelAll = isCancelAll;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReturnNos(ArrayList<String> returnNos) {
        this.returnNos = returnNos;
    }

}
