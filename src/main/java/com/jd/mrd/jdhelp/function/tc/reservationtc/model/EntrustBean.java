/*
 * Plain holder for a carrier name, phone number, count, location and order ID, all kept as strings
 * with no defaults.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class EntrustBean {
    private String carrier;
    private String phoneNumber;
    /**
     * Held as text, so any numeric parsing is left to its users.
     */
    private String count;

    private String location;

    public String getCarrier() {
        return carrier;
    }

    public String getCount() {
        return count;
    }

    public String getLocation() {
        return location;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Declared after its accessors but behaves like the other fields: it stays null until
     * setOrderId is called.
     */
    private String orderId;

}
