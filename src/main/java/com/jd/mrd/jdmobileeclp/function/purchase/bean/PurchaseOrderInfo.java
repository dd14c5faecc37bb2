/*
 * Plain data holder for an order's detail: seven String fields and a list of PurchaseGoods, each
 * with an unchecked getter and setter. The counts are kept as Strings, so any arithmetic on them
 * needs parsing first.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.bean;

import java.util.List;

/**
 * 采购单详情
 */
public class PurchaseOrderInfo {

    /** 采购单号 */
    private String orderNo;

    /** 商品种数 */
    private String skuCount;

    /** 采购总数 */
    private String purchaseCount;

    /** 创建时间 */
    private String createTime;

    /** 创建人 */
    private String createOrderName;

    /** 仓库 */
    private String warehouseName;

    /** 事业部 */
    private String careerSectionName;

    /** 商品列表 */
    private List<PurchaseGoods> goods;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateOrderName() {
        return createOrderName;
    }

    public void setCreateOrderName(String createOrderName) {
        this.createOrderName = createOrderName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getCareerSectionName() {
        return careerSectionName;
    }

    public void setCareerSectionName(String careerSectionName) {
        this.careerSectionName = careerSectionName;
    }

    /**
     * Returns the stored list itself, or null when it was never set; PurchaseGoodsAdapter accepts
     * a null list as zero rows.
     */
    public List<PurchaseGoods> getGoods() {
        return goods;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through getGoods.
     */
    public void setGoods(List<PurchaseGoods> goods) {
        this.goods = goods;
    }
}
