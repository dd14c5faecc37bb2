/*
 * Reply wrapper extending BusinessBean that carries one OrderDetail; getOrderDetail is null until
 * it is set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * getOrderDetailNew 的应答：一张订单详情
 */
public class BusinessOrderDetail extends BusinessBean {

    private OrderDetail orderDetail;

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }
}
