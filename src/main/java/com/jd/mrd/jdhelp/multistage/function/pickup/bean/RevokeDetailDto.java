/*
 * Pairs an OrderDto with its OrderDetailDto so both travel together as one result. Both start null
 * and are set only through the setters.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.function.pickup.model.OrderDetailDto;

public class RevokeDetailDto {

    private OrderDto order;

    private OrderDetailDto orderDetail;

    public OrderDto getOrder() {
        return order;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    public OrderDetailDto getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailDto orderDetail) {
        this.orderDetail = orderDetail;
    }
}
