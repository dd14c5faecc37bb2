/*
 * Response wrapper extending BusinessBean that carries one NewOrderDetailInfo under orderDetail,
 * which stays null until set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class NewOrderDetailResponseBean extends BusinessBean {
    private NewOrderDetailInfo orderDetail;

    public NewOrderDetailInfo getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(NewOrderDetailInfo orderDetail) {
        this.orderDetail = orderDetail;
    }
}
