/*
 * Pairs one order with the route-status record of the carrier before it, plus a selection flag
 * that starts false.
 */
package com.jd.mrd.jdhelp.function.receipt.model;

import com.jd.mrd.jdhelp.function.send.model.CarrierRouteStatusDto;
import com.jd.mrd.jdhelp.function.send.model.OrderDto;

public class CarrierReceivedOrderDto {
    private OrderDto order;
    /**
     * Read through isSelect and written through setSelect; the flag belongs to this instance only.
     */
    private boolean isSelect;
    private CarrierRouteStatusDto previousCarrier;

    public OrderDto getOrder() {
        return order;
    }

    public CarrierRouteStatusDto getPreviousCarrier() {
        return previousCarrier;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    public void setPreviousCarrier(CarrierRouteStatusDto previousCarrier) {
        this.previousCarrier = previousCarrier;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
