/*
 * Plain data holder for one row of the order list: five String fields with unchecked getters and
 * setters. PurchaseOrderAdapter reads all five and prints a null field as empty text. skuCount is
 * a String here too, so it is shown as received rather than formatted as a number.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.model;

/**
 * 采购单列表的一行
 */
public class PurchaseOrder {

    /** 采购单号 */
    private String orderNo;

    /** 创建时间 */
    private String createTime;

    /** 仓库 */
    private String warehouseName;

    /** 商品种数 */
    private String skuCount;

    /** 状态 */
    private String statusName;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
