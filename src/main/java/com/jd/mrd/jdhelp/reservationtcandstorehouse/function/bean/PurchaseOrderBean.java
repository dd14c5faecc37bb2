/*
 * Purchase-order header holding its goods lines, warehouse and quantity totals. Most fields have
 * defaults, so getters return usable values before any data is set. Equality and hashing are keyed
 * on poNo, so collections of orders treat two beans with the same number as the same order.
 * getBookBoxQty adjusts the stored box count on the way out.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderBean {

    /**
     * No default, so 0 when never set.
     */
    private int orgNo;
    
    private String poNo = "";//采购单号

    private String mayReservationNumStr = "";//可预约量信息

    /**
     * Held as text defaulting to "0", while bookedQty below is an int.
     */
    private String bookQty = "0";//应预约数量

    /**
     * Defaults to "1" and is read through getBookBoxQty, which also turns "0" into "1".
     */
    private String bookBoxQty = "1";//总计取货箱数

    private String whName = "";//仓名

    private int whNo;//库房号

    /**
     * Starts as an empty list, not null.
     */
    private List<PurchaseDetail> purchaseDetailList = new ArrayList<>();//商品明细

    private int purchaseQty = 0;//备货量

    private int bookedQty = 0;//已预约量

    private int receivedQty = 0;//已收货量

    private int boxQty = 0;//箱数

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getMayReservationNumStr() {
        return mayReservationNumStr;
    }

    public void setMayReservationNumStr(String mayReservationNumStr) {
        this.mayReservationNumStr = mayReservationNumStr;
    }

    public String getBookQty() {
        return bookQty;
    }

    public void setBookQty(String bookQty) {
        this.bookQty = bookQty;
    }

    //箱数为 "0" 时按 1 箱返回
    public String getBookBoxQty() {
        // Example: after setBookBoxQty("0") the getter returns "1"; "3" comes back as "3", and an
        // empty string or null is returned unchanged.
        if("0".equals(bookBoxQty)){
            return "1";
        }else
        return bookBoxQty;

    }

    public void setBookBoxQty(String bookBoxQty) {
        this.bookBoxQty = bookBoxQty;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    @Override
    public int hashCode() {
        // The hash comes from poNo alone, so orders with equal numbers land in the same bucket,
        // matching equals.
        return poNo.hashCode();
    }

    public List<PurchaseDetail> getPurchaseDetailList() {
        return purchaseDetailList;
    }

    public void setPurchaseDetailList(List<PurchaseDetail> purchaseDetailList) {
        this.purchaseDetailList = purchaseDetailList;
    }

    public int getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(int purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public int getBookedQty() {
        return bookedQty;
    }

    public void setBookedQty(int bookedQty) {
        this.bookedQty = bookedQty;
    }

    public int getReceivedQty() {
        return receivedQty;
    }

    public void setReceivedQty(int receivedQty) {
        this.receivedQty = receivedQty;
    }

    public int getBoxQty() {
        return boxQty;
    }

    public void setBoxQty(int boxQty) {
        this.boxQty = boxQty;
    }

    public int getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(int orgNo) {
        this.orgNo = orgNo;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }
        // Same poNo means equal regardless of the other fields; otherwise identity decides.
        if (poNo.equals(((PurchaseOrderBean)obj).getPoNo())){
            return true;
        }
        return super.equals(obj);
    }

    public int getWhNo() {
        return whNo;
    }

    public void setWhNo(int whNo) {
        this.whNo = whNo;
    }
}
