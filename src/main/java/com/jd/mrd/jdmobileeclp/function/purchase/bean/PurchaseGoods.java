/*
 * Plain data holder for one purchased goods line: two String fields and two int counts, each with
 * a getter and setter and no checks. Unset counts read as 0 and unset strings as null;
 * PurchaseGoodsAdapter shows the nulls as empty text.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.bean;

/**
 * 采购单里的一个商品
 */
public class PurchaseGoods {

    /** 商品编号 */
    private String goodsNo;

    /** 商品名称 */
    private String goodsName;

    /** 采购数量 */
    private int purchaseNum;

    /** 已收货数量 */
    private int receivedNum;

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

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(int purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public int getReceivedNum() {
        return receivedNum;
    }

    public void setReceivedNum(int receivedNum) {
        this.receivedNum = receivedNum;
    }
}
