/*
 * Adds a count and a data string to MsgResponseInfo; both are text, so the count needs parsing and
 * the data needs decoding before use.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

/**
 * executeForBox 的结果：count 为退货明细条数（字符串），data 为明细列表的 JSON 数组字符串（ReturnsListDto）。
 */
public class ReturnsListResponse extends MsgResponseInfo {

    private String count;
    private String data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
