/*
 * Holds receipt counts as plain ints, each 0 until set: a parent-carrier count and, for orders,
 * quantity and SKUs, a received figure beside a total.
 */
package com.jd.mrd.jdhelp.function.receipt.model;

public class CarrierReceiveSummaryDto {
    private int parentCarrierCount;
    /**
     * The three received counts pair with the three totals below; no setter checks them, so a
     * received count may exceed its total or go negative.
     */
    private int receivedOrderCount;
    private int receivedQuantity;
    private int receivedSkuCount;
    private int totalOrderCount;
    private int totalQuantity;
    private int totalSkuCount;

    public int getParentCarrierCount() {
        return parentCarrierCount;
    }

    public int getReceivedOrderCount() {
        return receivedOrderCount;
    }

    public int getReceivedQuantity() {
        return receivedQuantity;
    }

    public int getReceivedSkuCount() {
        return receivedSkuCount;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getTotalSkuCount() {
        return totalSkuCount;
    }

    /**
     * Setters only store the value; nothing is derived or recomputed from the other fields.
     */
    public void setParentCarrierCount(int parentCarrierCount) {
        this.parentCarrierCount = parentCarrierCount;
    }

    public void setReceivedOrderCount(int receivedOrderCount) {
        this.receivedOrderCount = receivedOrderCount;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public void setReceivedSkuCount(int receivedSkuCount) {
        this.receivedSkuCount = receivedSkuCount;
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
