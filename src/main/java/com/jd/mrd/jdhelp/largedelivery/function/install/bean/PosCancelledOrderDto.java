/*
 * Cancel payload for one order: the engineer number, the order id and a single
 * PosCancelledItemDto. The item stays null until setPosCancelledItemDto is called, and
 * InstallCancelledRequestBean wraps this payload.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

public class PosCancelledOrderDto {
    private String EngineerNo;
    private String OrderId;
    private PosCancelledItemDto PosCancelledItemDto;

    public String getEngineerNo() {
        return EngineerNo;
    }

    public void setEngineerNo(String engineerNo) {
        EngineerNo = engineerNo;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public PosCancelledItemDto getPosCancelledItemDto() {
        return PosCancelledItemDto;
    }

    public void setPosCancelledItemDto(PosCancelledItemDto posCancelledItemDto) {
        PosCancelledItemDto = posCancelledItemDto;
    }
}
