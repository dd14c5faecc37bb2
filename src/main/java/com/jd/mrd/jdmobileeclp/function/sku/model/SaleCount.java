/*
 * Plain data holder for one day's sales: the date kept as an unparsed String, and an int count
 * defaulting to 0.
 */
package com.jd.mrd.jdmobileeclp.function.sku.model;

/**
 * 某一天的销量
 */
public class SaleCount {

    /** 日期，yyyy-MM-dd */
    private String date;

    /** 销量 */
    private int count;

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
