/*
 * Response bean carrying one page of grab-able orders; the list may be null or empty, and
 * GrabOneListActivity checks both cases before merging it.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.List;

/********************************************************
 * 已安装-可抢单列表
 ********************************************************/
public class BusinessCanGrabOrder  extends BusinessBean {
    private List<CanGrabOrder> canGrabOrders;

    public List<CanGrabOrder> getCanGrabOrders() {
        return canGrabOrders;
    }

    public void setCanGrabOrders(List<CanGrabOrder> canGrabOrders) {
        this.canGrabOrders = canGrabOrders;
    }
}
