/*
 * Query condition holding a bill code and a query type, both reference values that stay null until
 * set.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirBillCondtionDto extends BaseRequestDto {

    private String billCode;

    private Integer queryType;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Integer getQueryType() {
        return queryType;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }
}
