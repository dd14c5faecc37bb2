/*
 * Plain holder for one insurance order history row, with three string fields set and read only
 * through their getters and setters.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

public class InsuranceOrderHistoryInfo {

    private String businessNo;//业务单号
    /**
     * Kept as a String, so this class enforces no date format or parsing.
     */
    private String chargingDate;//完成日期
    private String goodName;//商品名称

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getChargingDate() {
        return chargingDate;
    }

    public void setChargingDate(String chargingDate) {
        this.chargingDate = chargingDate;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
}
