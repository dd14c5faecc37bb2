/*
 * Bean for one entry in OrderDetail.skuList. stock is a primitive int, so a value never set reads
 * as 0.
 */
package com.jd.mrd.jdmobileeclp.function.order.model;

/**
 * 订单里的一个商品
 */
public class OrderSku {

    /** 商品名称 */
    private String name;

    /** 库存 */
    private int stock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
