/*
 * Bundles the three strings a reservation submission carries: a booking id, a date and a time
 * period. There are no checks or defaults, so any field left unset stays null.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class RequestSubmitReservationBean {
    private String bookDate;
    private String bookID;
    private String bookTimePeriod;

    public String getBookDate() {
        return bookDate;
    }

    public String getBookID() {
        return bookID;
    }

    public String getBookTimePeriod() {
        return bookTimePeriod;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public void setBookTimePeriod(String bookTimePeriod) {
        this.bookTimePeriod = bookTimePeriod;
    }
}
