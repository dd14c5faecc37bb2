package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

/**
 * Recharge option. pay and value are kept as strings and shown unchanged by RechargeAdapter, while
 * skuId is not displayed there.
 */
public class RechargeBean {
    private String pay;
    private String value;
    private String skuId;

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
