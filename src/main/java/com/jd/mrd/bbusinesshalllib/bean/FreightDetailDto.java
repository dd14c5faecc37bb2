/*
 * Serializable result of a freight calculation: a status code and message, the waybill it belongs
 * to, the total, and two lists that break down fees and errors. It has only getters and setters,
 * so nothing is computed or checked here. PayDto's FreightDetailDto constructor copies the waybill
 * code and total from it, so those two fields feed a payment request.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运费明细，resultCode 1 表示无需支付
 */
public class FreightDetailDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int resultCode;
    private String resultMessage;
    private String waybillCode;
    private double totalMoney;
    /**
     * No constructor fills either list, so both stay null until a setter assigns them.
     */
    private List<PriceItemDto> priceItemList;
    private List<ErrorInfoDto> errorInfoDtoList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<PriceItemDto> getPriceItemList() {
        return priceItemList;
    }

    public void setPriceItemList(List<PriceItemDto> priceItemList) {
        this.priceItemList = priceItemList;
    }

    public List<ErrorInfoDto> getErrorInfoDtoList() {
        return errorInfoDtoList;
    }

    public void setErrorInfoDtoList(List<ErrorInfoDto> errorInfoDtoList) {
        this.errorInfoDtoList = errorInfoDtoList;
    }

}
