/*
 * Response wrapper extending BusinessBean that carries one SatisfyPayUrlBean under orderDetail,
 * which stays null until set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class SatisfyPayUrlResponseBean extends BusinessBean {
    private SatisfyPayUrlBean orderDetail;

    public SatisfyPayUrlBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(SatisfyPayUrlBean orderDetail) {
        this.orderDetail = orderDetail;
    }
}
