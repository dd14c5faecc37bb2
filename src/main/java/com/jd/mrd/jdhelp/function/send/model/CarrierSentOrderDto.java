/*
 * Pairs an order with the carrier that takes it next and a selection flag, all mutable through
 * plain accessors.
 */
package com.jd.mrd.jdhelp.function.send.model;

public class CarrierSentOrderDto {
    private CarrierRouteStatusDto nextCarrier;
    private OrderDto order;
    /**
     * Primitive flag, false until setSelect is called.
     */
    private boolean isSelect;

    public CarrierRouteStatusDto getNextCarrier() {
        return nextCarrier;
    }

    public OrderDto getOrder() {
        return order;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setNextCarrier(CarrierRouteStatusDto nextCarrier) {
        this.nextCarrier = nextCarrier;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
