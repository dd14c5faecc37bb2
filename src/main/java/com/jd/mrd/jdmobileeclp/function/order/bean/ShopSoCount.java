/*
 * Bean whose id is the key into ShopGroupAdapter's chart map and the argument to
 * requestShopCounts. Its name and count label a group row, and date is kept as text without
 * parsing.
 */
package com.jd.mrd.jdmobileeclp.function.order.bean;

/**
 * 店铺订单统计：上级为 -1 时是各店铺的合计，否则是该店铺按日期的订单数
 */
public class ShopSoCount {

    /** 编号（店铺编号） */
    private String id;

    /** 店铺名称 */
    private String shopName;

    /** 日期，yyyy-MM-dd */
    private String date;

    /** 订单数 */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
