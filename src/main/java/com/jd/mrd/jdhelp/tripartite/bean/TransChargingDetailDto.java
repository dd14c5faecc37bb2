/*
 * Groups one bill detail, a total carriage amount and a list of charging items into a single
 * object. totalCarriage is only stored through its setter and is not computed from chargingItems
 * here. Every field stays null until it is set.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.util.List;

public class TransChargingDetailDto {
    /**
     * 运输计费单详情
     */
    private TransFeeBillDetailDto transFeeBillDetailDto;

    /**
     * 总运费
     */
    private Double totalCarriage;

    /**
     * 计费项列表
     */
    private List<TransChargingItemDto> chargingItems;

    public TransFeeBillDetailDto getTransFeeBillDetailDto() {
        return transFeeBillDetailDto;
    }

    public void setTransFeeBillDetailDto(TransFeeBillDetailDto transFeeBillDetailDto) {
        this.transFeeBillDetailDto = transFeeBillDetailDto;
    }

    public Double getTotalCarriage() {
        return totalCarriage;
    }

    public void setTotalCarriage(Double totalCarriage) {
        this.totalCarriage = totalCarriage;
    }

    public List<TransChargingItemDto> getChargingItems() {
        return chargingItems;
    }

    public void setChargingItems(List<TransChargingItemDto> chargingItems) {
        this.chargingItems = chargingItems;
    }
}
