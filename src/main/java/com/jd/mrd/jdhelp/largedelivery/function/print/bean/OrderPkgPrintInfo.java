/*
 * Holds the data for one pickup print job, which PrintPickUpOrderLabel passes to
 * PrintUtil.printRec2. It has a waybill code, a box number, a customer phone and a list of
 * per-package print items. The list stays null until setPrintInfoList is called. Every field has a
 * plain getter and setter.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.bean;

import java.util.List;

/**
 * 功能：终端揽件打印单结构
 */
public class OrderPkgPrintInfo {
    /**
     * 订单号
     */
    private String waybillCode;
    /**
     * 箱子编号
     */
    private String boxNo;

    /**
     * 客户电话号码
     */
    private String userTelNo;
    /**
     * 包裹信息列表
     */
    private List<PickupPrintItem> printInfoList;
    /**
     * Undocumented integer that is carried to the printer with the rest of the job; it is 0 until
     * setCgPickup is called.
     */
    private int cgPickup;

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getUserTelNo() {
        return userTelNo;
    }

    public void setUserTelNo(String userTelNo) {
        this.userTelNo = userTelNo;
    }

    public List<PickupPrintItem> getPrintInfoList() {
        return printInfoList;
    }

    public void setPrintInfoList(List<PickupPrintItem> printInfoList) {
        this.printInfoList = printInfoList;
    }

    public int getCgPickup() {
        return cgPickup;
    }

    public void setCgPickup(int cgPickup) {
        this.cgPickup = cgPickup;
    }
}
