/*
 * Integer codes for a bill's delivery state and its examine state, compared against values that
 * come back on bills.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

/**
 * 运输单状态
 */
public class BillStatus {
    //未投递
    public static final int STATE_UNDELIEVERY = 0;
    //拒收
    public static final int STATE_REJECT = 20;
    //全部投递完成
    public static final int STATE_DELIEVERY = 10;
    //待重投
    public static final int STATE_WAIT_RETRY = 35;
    //取消操作
    public static final int STATE_RETRY = 30;
    //半收
    public static final int STATE_HALF_RECEIVE = 40;
    //半收,半包
    public static final int STATE_HALF_PACKAGE_RECEIVE = 50;
    /**
     * The detail presenter treats state 2 or a null state as not examined, and that blocks
     * send-car.
     */
    public static final int EXAMINE_STATE_SUBMIT=1;
    public static final int EXAMINE_STATE_UNSUBMIT=2;

}
