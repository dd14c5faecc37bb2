package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

/**
 * 本地保存的电子签名订单；state：0待上传，1上传成功
 */
@Table(name = "PS_SignOrders")
public class PS_SignOrders extends PS_Base {

    @Column(column="orderId")
    private String orderId;

    /**
     * A String, not an int: only an exact "0" or "1" carries the documented meaning, and a null
     * state matches neither.
     */
    @Column(column="state")
    private String state;

    @Column(column="address")
    private String address;

    @Column(column="count")
    private int count;

    /**
     * Stored as a double, so sums are not exact decimals; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @Column(column="sumMoney")
    private double sumMoney;

    @Column(column="telephone")
    private String telephone;

    /**
     * 签收时间，格式 yyyy-MM-dd HH:mm:ss
     */
    @Column(column="signInTime")
    private String signInTime;

    /**
     * The column name matches the field name exactly; changing the annotation string changes which
     * column is read.
     */
    @Column(column="recievePerson")
    private String recievePerson;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getRecievePerson() {
        return recievePerson;
    }

    public void setRecievePerson(String recievePerson) {
        this.recievePerson = recievePerson;
    }
}
