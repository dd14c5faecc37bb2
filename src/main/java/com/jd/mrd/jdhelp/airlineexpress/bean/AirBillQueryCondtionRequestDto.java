/*
 * Holds the filter for the air bill list query: a bill code, query type and data type codes, and
 * start and end airport codes. Every field is a nullable reference type exposed through plain
 * getters and setters.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

/**
 * 航空单据列表查询条件
 */
public class AirBillQueryCondtionRequestDto extends BaseRequestDto {

    // 单号（运单号或主运单号）
    private String billCode;

    // 查询类型：1 收货交接，2 发货，3 提货登记，4 提货签收
    private Integer queryType;

    // 数据类型：1 待处理，2 历史
    private Integer dataType;

    // 始发机场编码
    private String beginNodeCode;

    // 目的机场编码
    private String endNodeCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * Boxed Integer, so it returns null when no query type was set.
     */
    public Integer getQueryType() {
        return queryType;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }

    /**
     * Returns null when no data type was set; otherwise 1 for pending or 2 for history.
     */
    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * Start and end airport codes are independent fields, and either may stay null.
     */
    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
    }
}
