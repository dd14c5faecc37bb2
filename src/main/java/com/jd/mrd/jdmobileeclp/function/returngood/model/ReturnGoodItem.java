/*
 * Goods-row entry of the return list: two String fields and an int count, with unchecked getters
 * and setters. ReturnGoodAdapter casts any ReturnGoodEntry that is not a header to this class.
 * count reads 0 until it is set.
 */
package com.jd.mrd.jdmobileeclp.function.returngood.model;

/**
 * 退货列表里的商品行
 */
public class ReturnGoodItem implements ReturnGoodEntry {

    /** 商品编号 */
    private String goodsNo;

    /** 商品名称 */
    private String goodsName;

    /** 数量 */
    private int count;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
