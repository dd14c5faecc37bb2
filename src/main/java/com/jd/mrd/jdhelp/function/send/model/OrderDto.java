/*
 * Order record on a carrier route: waybill, carrier, route position and status, quantities and
 * dispatch info. Numeric values live in primitive fields, but most accessors box and unbox them.
 * So those getters never return null, while those setters throw NullPointerException on a null
 * argument. Natural ordering compares only the dispatcher id, so sorting a list of orders groups
 * them by dispatcher in ascending order.
 */
package com.jd.mrd.jdhelp.function.send.model;

public class OrderDto implements Comparable<OrderDto> {
    /**
     * String fields default to empty text, so an unset one reads as "" rather than null; the
     * setters accept null and store it as given.
     */
    private String carrierName = "";
    private String carrierNo = "";
    private long carrierRouteId;
    /**
     * Defaults to 0, so an order whose id was never set sorts before any positive id in compareTo.
     */
    private long dispatcherId;
    /**
     * Plain int in both accessors, so unlike the other numbers it needs no unboxing and accepts no
     * null.
     */
    private int isCancel;
    private int nextCarrierRouteId;
    private int parentCarrierRouteId;
    private int quantity;
    private long routeId;
    private int routeIndex;
    private int routeStatus;
    private long sendDate;
    private int skuNum;
    private int totalRouteNum;
    private String updateTime = "";
    private String waybillCode = "";
    private int waybillType;

    /**
     * Orders ascending by dispatcher id alone and ignores every other field. Ids 5 and 9 give -1,
     * 9 and 5 give 1, and equal ids give 0 even for two different orders. A null orderDto argument
     * throws NullPointerException.
     */
    @Override
    public int compareTo(OrderDto orderDto) {
        long thisId = getDispatcherId() == null ? 0L : getDispatcherId().longValue();
        long otherId = orderDto.getDispatcherId() != null ? orderDto.getDispatcherId().longValue() : 0L;
        // Explicit three-way comparison instead of subtracting the longs, so large ids cannot
        // overflow the int result.
        return thisId < otherId ? -1 : (thisId == otherId ? 0 : 1);
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public Long getCarrierRouteId() {
        return carrierRouteId;
    }

    public Long getDispatcherId() {
        return dispatcherId;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public Integer getNextCarrierRouteId() {
        return nextCarrierRouteId;
    }

    public Integer getParentCarrierRouteId() {
        return parentCarrierRouteId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Long getRouteId() {
        return routeId;
    }

    public Integer getRouteIndex() {
        return routeIndex;
    }

    public Integer getRouteStatus() {
        return routeStatus;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public Integer getSkuNum() {
        return skuNum;
    }

    public Integer getTotalRouteNum() {
        return totalRouteNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public Integer getWaybillType() {
        return waybillType;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public void setCarrierRouteId(Long carrierRouteId) {
        this.carrierRouteId = carrierRouteId.longValue();
    }

    public void setDispatcherId(Long dispatcherId) {
        this.dispatcherId = dispatcherId.longValue();
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public void setNextCarrierRouteId(Integer nextCarrierRouteId) {
        this.nextCarrierRouteId = nextCarrierRouteId.intValue();
    }

    public void setParentCarrierRouteId(Integer parentCarrierRouteId) {
        this.parentCarrierRouteId = parentCarrierRouteId.intValue();
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity.intValue();
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId.longValue();
    }

    public void setRouteIndex(Integer routeIndex) {
        this.routeIndex = routeIndex.intValue();
    }

    public void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus.intValue();
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate.longValue();
    }

    public void setSkuNum(Integer skuNum) {
        this.skuNum = skuNum.intValue();
    }

    public void setTotalRouteNum(Integer totalRouteNum) {
        this.totalRouteNum = totalRouteNum.intValue();
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public void setWaybillType(Integer waybillType) {
        this.waybillType = waybillType.intValue();
    }
}
