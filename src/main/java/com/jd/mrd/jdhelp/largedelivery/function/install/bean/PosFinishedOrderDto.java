/*
 * Completion payload for one order: order id, engineer number and a single PosFinishedItemDto,
 * which stays null until set. InstallFinishedRequestBean creates an empty instance of this class
 * and exposes it for filling.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

public class PosFinishedOrderDto {
    private String OrderId;
    private String EngineerNo;
    private PosFinishedItemDto PosFinishedItemDto;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getEngineerNo() {
        return EngineerNo;
    }

    public void setEngineerNo(String engineerNo) {
        EngineerNo = engineerNo;
    }

    public PosFinishedItemDto getPosFinishedItemDto() {
        return PosFinishedItemDto;
    }

    public void setPosFinishedItemDto(PosFinishedItemDto posFinishedItemDto) {
        PosFinishedItemDto = posFinishedItemDto;
    }
}
