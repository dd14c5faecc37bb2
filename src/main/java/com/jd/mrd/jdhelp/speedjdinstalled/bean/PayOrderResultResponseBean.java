/*
 * Response wrapper extending BusinessBean that carries one PayOrderResultBean under orderDetail,
 * which stays null until set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class PayOrderResultResponseBean extends BusinessBean {
    private PayOrderResultBean orderDetail;

    public PayOrderResultBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(PayOrderResultBean orderDetail) {
        this.orderDetail = orderDetail;
    }
}
