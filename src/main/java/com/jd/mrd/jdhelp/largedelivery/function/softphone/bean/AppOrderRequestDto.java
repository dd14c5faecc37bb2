/*
 * Recharge order request carrying three nullable string identifiers: the application, the product
 * SKU and the user.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import java.io.Serializable;

/**
 * 充值下单参数
 */
public class AppOrderRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appId;

    /**
     * This class carries no amount or price field.
     */
    private String skuId;

    private String userId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
