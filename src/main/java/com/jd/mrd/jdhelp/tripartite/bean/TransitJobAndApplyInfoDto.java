/*
 * Pairs a capacity job with the bid application made against it, so both come back together as one
 * result object.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class TransitJobAndApplyInfoDto {

    //竞价单的运力信息

    private TransitJobBillDto transitJobBillDto;

    //竞价申请单信息
    private TransitApplyBillDto transitApplyBillDto;

    public TransitJobBillDto getTransitJobBillDto() {
        return transitJobBillDto;
    }

    public void setTransitJobBillDto(TransitJobBillDto transitJobBillDto) {
        this.transitJobBillDto = transitJobBillDto;
    }

    /**
     * Either half can be null when only one of the two objects was set.
     */
    public TransitApplyBillDto getTransitApplyBillDto() {
        return transitApplyBillDto;
    }

    public void setTransitApplyBillDto(TransitApplyBillDto transitApplyBillDto) {
        this.transitApplyBillDto = transitApplyBillDto;
    }
}
