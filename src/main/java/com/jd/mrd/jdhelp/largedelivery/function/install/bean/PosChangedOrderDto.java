/*
 * Change-of-reservation payload pairing an order id with one PosChangedItemDto. Both start null;
 * ChangeReservationRequestBean creates an empty instance of this class in its constructor.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

/**
 * @ClassName PosChangedOrderDto
 */
public class PosChangedOrderDto {
    private String OrderId;
    private PosChangedItemDto PosChangedItemDto;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosChangedItemDto getPosChangedItemDto() {
        return PosChangedItemDto;
    }

    public void setPosChangedItemDto(com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosChangedItemDto posChangedItemDto) {
        PosChangedItemDto = posChangedItemDto;
    }
}
