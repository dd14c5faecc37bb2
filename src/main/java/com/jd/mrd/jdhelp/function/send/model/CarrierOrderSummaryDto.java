/*
 * Mutable holder for three int totals (order count, item quantity and SKU count), each reading 0
 * until its setter is called.
 */
package com.jd.mrd.jdhelp.function.send.model;

public class CarrierOrderSummaryDto {
    private int totalOrderCount;
    private int totalQuantity;
    private int totalSkuCount;

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getTotalSkuCount() {
        return totalSkuCount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setTotalSkuCount(int totalSkuCount) {
        this.totalSkuCount = totalSkuCount;
    }
}
