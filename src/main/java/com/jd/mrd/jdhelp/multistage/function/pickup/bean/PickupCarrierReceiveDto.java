/*
 * Holds one row of a station's list of pickups waiting to be received: the pickup number, the SKU
 * count, the item quantity and whether the row is selected.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 揽件页面 实体--列表(揽件站待收任务查询)
 */
public class PickupCarrierReceiveDto {
    private static final long serialVersionUID = 1L;
    /**
     * 揽件单号
     */
    private String pickupNo = "";

    /**
     * 揽件端 货物数量（sku）
     */
    private int skuNo;
    /**
     * 商品数量
     */
    private int quantity;
    /**
     * 揽件端选中
     */
    private boolean isSelect;

    public String getPickupNo() {
        return pickupNo;
    }

    public void setPickupNo(String pickupNo) {
        this.pickupNo = pickupNo;
    }

    public int getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(int skuNo) {
        this.skuNo = skuNo;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * These accessors follow the boolean bean pattern, so the property is exposed as select rather
     * than isSelect; it starts false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
