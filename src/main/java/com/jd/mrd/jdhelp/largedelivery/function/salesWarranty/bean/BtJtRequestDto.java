/*
 * Query parameters for paging through one operator's activation records within a day range,
 * filtered by a numeric type.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.io.Serializable;

/**
 * 白条/金条激活记录查询参数
 */
public class BtJtRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String operatorId;

    /**
     * Primitive int, so a page number or page size that was never set is sent as 0.
     */
    private int pageNum;

    private int pageSize;

    /**
     * Numeric type selector; this class does not define which values stand for which product.
     */
    private int btJtType;

    /**
     * Day bounds as text; nothing here checks their format or whether endDay is inclusive.
     */
    private String startDay;

    private String endDay;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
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

    public int getBtJtType() {
        return btJtType;
    }

    public void setBtJtType(int btJtType) {
        this.btJtType = btJtType;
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
