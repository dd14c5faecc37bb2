/*
 * Holds the planned arrival and departure times of a train as Date fields; both start null and are
 * stored exactly as set.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.util.Date;

public class BasicRailwayTrainTimeDto {

    private Date planArriveDate ; // Date 计划到达时间

    private Date planDepartDate ; //计划发车时间

    public Date getPlanArriveDate() {
        return planArriveDate;
    }

    public void setPlanArriveDate(Date planArriveDate) {
        this.planArriveDate = planArriveDate;
    }

    public Date getPlanDepartDate() {
        return planDepartDate;
    }

    public void setPlanDepartDate(Date planDepartDate) {
        this.planDepartDate = planDepartDate;
    }



}
