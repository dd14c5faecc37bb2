/*
 * Adds a RevokePickupInfo payload in data to the WeightingBaseResponse fields; it stays null until
 * set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

public class RevokePickupInfoBuiness extends WeightingBaseResponse {
    private RevokePickupInfo data;

    public RevokePickupInfo getData() {
        return data;
    }

    public void setData(RevokePickupInfo data) {
        this.data = data;
    }
}
