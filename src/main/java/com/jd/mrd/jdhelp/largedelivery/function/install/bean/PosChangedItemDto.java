/*
 * Value holder for rescheduling one item: product SKU and name, the new reservation date, the
 * change reason and reservation period (each as id plus display name), and a remark. Every field
 * is a string with a plain getter and setter, so nothing here checks the format of the date or
 * ids.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

public class PosChangedItemDto {
    private String ProductSku;
    private String ProductName;
    /**
     * Kept as an unparsed string; whatever text the caller sets is passed on as is.
     */
    private String ReservationDate;
    private String ChangedReasonId;
    private String ChangedReasonName;
    private String ReservationPeriodId;
    private String ReservationPeriodName;
    /**
     * Has no default, so it stays null until set, whereas the cancelled and finished item remarks
     * start empty.
     */
    private String Remark;

    public String getProductSku() {
        return ProductSku;
    }

    public void setProductSku(String productSku) {
        ProductSku = productSku;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getReservationDate() {
        return ReservationDate;
    }

    public void setReservationDate(String reservationDate) {
        ReservationDate = reservationDate;
    }

    public String getChangedReasonId() {
        return ChangedReasonId;
    }

    public void setChangedReasonId(String changedReasonId) {
        ChangedReasonId = changedReasonId;
    }

    public String getChangedReasonName() {
        return ChangedReasonName;
    }

    public void setChangedReasonName(String changedReasonName) {
        ChangedReasonName = changedReasonName;
    }

    public String getReservationPeriodId() {
        return ReservationPeriodId;
    }

    public void setReservationPeriodId(String reservationPeriodId) {
        ReservationPeriodId = reservationPeriodId;
    }

    public String getReservationPeriodName() {
        return ReservationPeriodName;
    }

    public void setReservationPeriodName(String reservationPeriodName) {
        ReservationPeriodName = reservationPeriodName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
