/*
 * Carries a query filter of work status codes plus the carrier type and driver code. It is not
 * Serializable and has no validation.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.util.List;

public class TransWorkQueryOngoingDetailDto {

    /**
     * The list is stored and returned by reference with no copy. A null list and an empty list are
     * both passed through as set.
     */
    private List<Integer> workStatusList;
    private Integer carrierType;
    private String driverCode;

    public List<Integer> getWorkStatusList() {
        return workStatusList;
    }

    public void setWorkStatusList(List<Integer> workStatusList) {
        this.workStatusList = workStatusList;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }
}
