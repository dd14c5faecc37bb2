/*
 * Holds four Integer rating fields for an evaluation, and both SignParam and WareHouseEvaluateInfo
 * carry one. Every field starts null, so an unset rating reads as null rather than 0.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * @category 评价等级
 */
public class Evaluate {
    /**
     * Boxed Integer, so a missing score stays null; unboxing an unset value throws
     * NullPointerException.
     */
    private Integer satisfaction;//满意度
    private Integer management;//管理
    private Integer service;//服务
    private Integer efficiency;//效率

    public Integer getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(Integer satisfaction) {
        this.satisfaction = satisfaction;
    }

    public Integer getManagement() {
        return management;
    }

    public void setManagement(Integer management) {
        this.management = management;
    }

    public Integer getService() {
        return service;
    }

    public void setService(Integer service) {
        this.service = service;
    }

    public Integer getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }
}
