/*
 * One selectable appointment period, with its id, its display text, a website-appointment flag and
 * a receipt count. Every value, counts and flags included, is held as a String, so callers compare
 * or parse text. The flag's getter and setter follow the capitalised field name, as
 * getIsAppointmentByWebsite.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean;

public class TimeSection  {
            private String appointmentPeriodId;

            private String appointmentPeriod;

            private String IsAppointmentByWebsite;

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

    public void setIsAppointmentByWebsite(String IsAppointmentByWebsite) {
        this.IsAppointmentByWebsite = IsAppointmentByWebsite;
    }

    public String getReceiptCount() {
        return receiptCount;
    }

    public void setReceiptCount(String receiptCount) {
        this.receiptCount = receiptCount;
    }
}
