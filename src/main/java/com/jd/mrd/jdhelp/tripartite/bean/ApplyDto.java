/*
 * A plain holder that pairs a transit job code with a quoted price, kept as a boxed Double so it
 * can stay null.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class ApplyDto {

    //运输服务工单编号
    private String transitJobCode;

    //报价
    private Double quotePrice;

    public String getTransitJobCode() {
        return transitJobCode;
    }

    public void setTransitJobCode(String transitJobCode) {
        this.transitJobCode = transitJobCode;
    }

    public Double getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(Double quotePrice) {
        this.quotePrice = quotePrice;
    }
}
