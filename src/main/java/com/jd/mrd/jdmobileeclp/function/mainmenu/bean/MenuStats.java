/*
 * Plain data holder for the four counts shown on the main menu, with one getter and setter per
 * field. Each count is a primitive int, so a value never set reads as 0.
 */
package com.jd.mrd.jdmobileeclp.function.mainmenu.bean;

/**
 * 首页统计：今日订单数、今日退换货数、货品总数、未完成（未收货）单据数
 */
public class MenuStats {

    /** 今日订单数 */
    private int orderNum;

    /** 今日退换货数 */
    private int returnGoodNum;

    /** 货品总数 */
    private int skuTotalNum;

    /** 未完成单据数 */
    private int unfinishedOddNum;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getReturnGoodNum() {
        return returnGoodNum;
    }

    public void setReturnGoodNum(int returnGoodNum) {
        this.returnGoodNum = returnGoodNum;
    }

    public int getSkuTotalNum() {
        return skuTotalNum;
    }

    public void setSkuTotalNum(int skuTotalNum) {
        this.skuTotalNum = skuTotalNum;
    }

    public int getUnfinishedOddNum() {
        return unfinishedOddNum;
    }

    public void setUnfinishedOddNum(int unfinishedOddNum) {
        this.unfinishedOddNum = unfinishedOddNum;
    }
}
