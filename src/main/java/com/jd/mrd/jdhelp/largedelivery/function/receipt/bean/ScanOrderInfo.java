/*
 * Persists scanned order numbers in the local ScanOrderInfo table through xutils annotations. The
 * one-argument constructor copies the order number into the primary key, stamps the current time
 * and marks the row as pending upload. The no-argument constructor leaves every field null until
 * set. equals and hashCode use only orderNo, so a hash-based collection keeps only one entry for
 * repeated scans of the same number, even when their time or state differ.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 配送员接货时扫描的单号。单号兼作主键；state 为 "0" 表示待上传，"1" 表示已上传。
 * 两条记录单号相同即视为同一单。
 */
@Table(name = "ScanOrderInfo")
public class ScanOrderInfo {

    @Id
    private String id;

    @Column(column = "orderNo")
    private String orderNo;

    @Column(column = "orderName")
    private String orderName;

    @Column(column = "deliveryNo")
    private String deliveryNo;

    /**
     * 扫描时间，格式 yyyy-MM-dd HH:mm:ss
     */
    @Column(column = "time")
    private String time;

    @Column(column = "state")
    private String state;

    public ScanOrderInfo() {
    }

    /**
     * 以当前时间作为扫描时间，状态为待上传
     */
    public ScanOrderInfo(String orderNo) {
        // id and orderNo start equal, but the setters can later make them differ, and equality
        // follows orderNo rather than the key.
        this.id = orderNo;
        this.orderNo = orderNo;
        // Builds a new SimpleDateFormat on each call; the time comes from the JVM default time
        // zone, and Locale.CHINA only affects the formatting symbols.
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        this.state = "0";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanOrderInfo)) {
            return false;
        }
        String other = ((ScanOrderInfo) o).orderNo;
        // Null-safe: two records whose orderNo is null are equal, and hashCode returns 0 for both
        // of them.
        return orderNo == null ? other == null : orderNo.equals(other);
    }

    @Override
    public int hashCode() {
        return orderNo == null ? 0 : orderNo.hashCode();
    }
}
