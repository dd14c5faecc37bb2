package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

/**
 * 运力计划状态
 */
public class CarriagePlanStatus {
    //已计划
    public static final int PLAN = 10;
    //已下发
    public static final int ISSUED = 20;
    //已发车
    public static final int START = 30;
}
