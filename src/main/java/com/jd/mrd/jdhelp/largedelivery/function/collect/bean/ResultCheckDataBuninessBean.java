/*
 * Adds a ResultCheckData payload in data to the WeightingBaseResponse fields; it stays null until
 * set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

public class ResultCheckDataBuninessBean extends WeightingBaseResponse {
    private ResultCheckData data;

    public ResultCheckData getData() {
        return data;
    }

    public void setData(ResultCheckData data) {
        this.data = data;
    }
}
