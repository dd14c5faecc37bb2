/*
 * Holder for one appointment time slot, with every field kept as a string.
 * AppintmentCustomerModifyFragment shows appointmentPeriod next to receiptCount in its slot
 * dialog, later matches the chosen text back to appointmentPeriod, and submits the
 * appointmentPeriodId at the same position.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

public class TimeSection {
    /**
     * 送货时间段Id
     */
    private String appointmentPeriodId;
    /**
     * 送货时间段数据
     */
    private String appointmentPeriod;
    /**
     * 是否可预约
     */
    private String IsAppointmentByWebsite;
    /**
     * 该时间段已分配数
     */
    private String receiptCount;

    public String getAppointmentPeriodId() {
        return appointmentPeriodId;
    }

    public void setAppointmentPeriodId(String appointmentPeriodId) {
        this.appointmentPeriodId = appointmentPeriodId;
    }

    public String getAppointmentPeriod() {
        return appointmentPeriod;
    }

    public void setAppointmentPeriod(String appointmentPeriod) {
        this.appointmentPeriod = appointmentPeriod;
    }

    public String getIsAppointmentByWebsite() {
        return IsAppointmentByWebsite;
    }

    /**
     * The field name starts with a capital letter, so it differs from the parameter by case and
     * the assignment needs no this prefix.
     */
    public void setIsAppointmentByWebsite(String isAppointmentByWebsite) {
        IsAppointmentByWebsite = isAppointmentByWebsite;
    }

    public String getReceiptCount() {
        return receiptCount;
    }

    public void setReceiptCount(String receiptCount) {
        this.receiptCount = receiptCount;
    }

    @Override
    public String toString() {
        return "TimeSection [appointmentPeriodId=" + appointmentPeriodId
                + ", appointmentPeriod=" + appointmentPeriod
                + ", IsAppointmentByWebsite=" + IsAppointmentByWebsite
                + ", receiptCount=" + receiptCount + "]";
    }


}
