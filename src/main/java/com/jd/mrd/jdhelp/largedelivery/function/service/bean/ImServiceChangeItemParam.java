/*
 * Parameters for rescheduling a service, carried in ServiceFeedBackParam as
 * imServiceChangeItemParam. Every field, including the reservation date and period, is a String,
 * so their format is set by whatever code fills them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

public class ImServiceChangeItemParam {

    /**
     * 修改原因主键
      */
    public String changedReasonId;

    /**
     * 修改原因名字
     */
    public String changedReasonName;

    /**
     * 修改备注
     */
    public String changedRemark;

    /**
     * 预约时间
     */
    public String changedReservationDate;

    /**
     * 时间段主键
     */
    public String changedReservationPeriodId;

    /**
     * 时间段名称
     */
    public String changedReservationPeriodName;

}
