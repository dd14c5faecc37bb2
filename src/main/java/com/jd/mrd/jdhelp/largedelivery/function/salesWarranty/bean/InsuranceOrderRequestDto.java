/*
 * Query parameters for paging through one operator's extended warranty orders, narrowed by order
 * code, order type and day range.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.io.Serializable;

/**
 * 延保订单查询参数
 */
public class InsuranceOrderRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String operatorId;

    /**
     * Nullable string, unlike the int fields below, so it can be left absent.
     */
    private String orderCode;

    /**
     * pageNum and pageSize are primitive ints and read 0 when they were never set.
     */
    private int pageNum;

    private int pageSize;

    /**
     * Numeric selector whose values this class does not define; an unset type reads 0.
     */
    private int orderType;

    /**
     * Day bounds kept as unparsed text.
     */
    private String startDay;

    private String endDay;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }
}
