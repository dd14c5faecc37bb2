/*
 * Plain data holder for one goods record: number and name as Strings, and three int counts named
 * stock, secondNum and thirdNum. Each field has an unchecked getter and setter. Counts read 0
 * until set and strings read null, so display code must handle a missing name.
 */
package com.jd.mrd.jdmobileeclp.function.sku.model;

/**
 * 商品：编号、名称和三个统计数（库存、第二、第三项数量）
 */
public class Goods {

    /** 商品编号 */
    private String goodsNo;

    /** 商品名称 */
    private String goodsName;

    /** 库存 */
    private int stock;

    /** 在途数 */
    private int secondNum;

    /** 销量 */
    private int thirdNum;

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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSecondNum() {
        return secondNum;
    }

    public void setSecondNum(int secondNum) {
        this.secondNum = secondNum;
    }

    public int getThirdNum() {
        return thirdNum;
    }

    public void setThirdNum(int thirdNum) {
        this.thirdNum = thirdNum;
    }
}
