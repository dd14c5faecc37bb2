/*
 * Holds three pending-work counts for a driver: jobs awaiting carriage, settlements to fill in and
 * bids to confirm. Each is a boxed Integer, so null marks an unset count, distinct from zero.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class DriverDoingCountDto {

    //待承运
    private Integer transWorkCount;

    //待填写结算单
    private Integer settlementCount;

    //待确认出价
    private Integer bidCount;

    public Integer getTransWorkCount() {
        return transWorkCount;
    }

    public void setTransWorkCount(Integer transWorkCount) {
        this.transWorkCount = transWorkCount;
    }

    public Integer getSettlementCount() {
        return settlementCount;
    }

    public void setSettlementCount(Integer settlementCount) {
        this.settlementCount = settlementCount;
    }

    public Integer getBidCount() {
        return bidCount;
    }

    public void setBidCount(Integer bidCount) {
        this.bidCount = bidCount;
    }
}
