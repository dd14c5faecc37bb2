/*
 * Holds receipt print data that PrintCollectOrderLabel hands to PrintUtil.printInfo. It has two
 * pairs of counts, actual and real, plus an order id, the delivery person's name and phone, and a
 * receipt time. Fields are public and are also exposed through getters and setters. Each field
 * starts with a preset value, so an instance that is printed with no setter calls still carries
 * those values.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.bean;

public class PrintRecipient {
    public int actualPackage = 45;//实际重量
    public int actualQuantity = 25;//实际数量

    /**
     * This pair has no comment of its own and is kept apart from the actual pair above. It starts
     * from different preset numbers and is changed only through its own setters.
     */
    public int realPackage = 30;
    public int realQuantity = 20;

    public String orderId = "10004955105";//订单号
    public String driver = "王师傅";//配送员
    public String telePhone = "13800000000";//配送员的电话
    /**
     * Plain text, not a parsed time: setDate stores any string with no format check.
     */
    public String date = "2018-01-02 10:00:23";//回单时间

    public int getActualPackage() {
        return actualPackage;
    }

    public void setActualPackage(int actualPackage) {
        this.actualPackage = actualPackage;
    }

    public int getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(int actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public int getRealPackage() {
        return realPackage;
    }

    public void setRealPackage(int realPackage) {
        this.realPackage = realPackage;
    }

    public int getRealQuantity() {
        return realQuantity;
    }

    public void setRealQuantity(int realQuantity) {
        this.realQuantity = realQuantity;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
