/*
 * Carries one waybill's shipment and routing data: type, dispatcher, station ids, send time,
 * counts, cancel state and route status. Fields are primitives or empty-string defaults, so an
 * unset instance reads as zeros and empty text rather than null. Most accessors box or unbox those
 * primitives. compareTo orders instances by dispatcher id, so sorting a list puts orders of the
 * same dispatcher next to each other.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 订单信息返回值
 */
public class OrderDto implements Comparable<OrderDto> {
    /**
     * 运单号
     */
    private String waybillCode = "";
    /**
     * 订单类型  1 订单，2 退货 ,3 取件
     */
    private int waybillType;

    /**
     * 分派人id
     */
    private long dispatcherId;
    /**
     * 分流到的配送站Id
     */

    private long carrierRouteId;
    /**
     * Route identifier kept separately from carrierRouteId; both are primitive longs, so they read
     * 0 until set.
     */
    private long routeId;
    /**
     * 发货时间
     */
    private long sendDate;
    /**
     * 品类
     */
    private int skuNum;
    /**
     * 数量
     */
    private int quantity;
    /**
     * 分流到的配送站code
     */
    private String carrierNo = "";
    /**
     * 分流到的配送站Name
     */
    private String carrierName = "";
    /**
     * 取消状态(1:取消; -1:没取消; -2:失败)
     */
    private int isCancel;

    /**
     * 任务行号
     */
    private int routeIndex;
    /**
     * 下一目的配送站Id
     */
    private int nextCarrierRouteId;
    /**
     * 上一目的配送站Id
     */
    private int parentCarrierRouteId;
    /**
     * '9'  已指派，'10'已签收,'11'已拒收,'12'已撤销
     */
    private int routeStatus;
    //取货分流任务行数
    private int totalRouteNum;
    /**
     * The update time is kept as text and never parsed here. It starts as an empty string, so
     * getUpdateTime returns null only if null was set explicitly.
     */
    private String updateTime = "";

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    /**
     * Returns the primitive field autoboxed, so the result is never null; an unset type reads as
     * 0.
     */
    public Integer getWaybillType() {
        return waybillType;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException. The same holds for every setter in this class that takes a boxed type.
     */
    public void setWaybillType(Integer waybillType) {
        this.waybillType = waybillType;
    }

    /**
     * Boxed from a primitive long, so the value is never null and defaults to 0; compareTo reads
     * the id through this getter.
     */
    public Long getDispatcherId() {
        return dispatcherId;
    }

    public void setDispatcherId(Long dispatcherId) {
        this.dispatcherId = dispatcherId;
    }

    public Long getCarrierRouteId() {
        return carrierRouteId;
    }

    public void setCarrierRouteId(Long carrierRouteId) {
        this.carrierRouteId = carrierRouteId;
    }

    /**
     * The send date is a raw long with no unit conversion in this class; 0 means it was never set.
     */
    public Long getSendDate() {
        return sendDate;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public Integer getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(Integer skuNum) {
        this.skuNum = skuNum;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public Long getRouteId() {
        return routeId;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    /**
     * Unlike the neighbouring accessors, this pair uses plain int, so no boxing happens and null
     * cannot be passed.
     */
    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public Integer getRouteIndex() {
        return routeIndex;
    }

    public void setRouteIndex(Integer routeIndex) {
        this.routeIndex = routeIndex;
    }

    public Integer getNextCarrierRouteId() {
        return nextCarrierRouteId;
    }

    public void setNextCarrierRouteId(Integer nextCarrierRouteId) {
        this.nextCarrierRouteId = nextCarrierRouteId;
    }

    public Integer getParentCarrierRouteId() {
        return parentCarrierRouteId;
    }

    public void setParentCarrierRouteId(Integer parentCarrierRouteId) {
        this.parentCarrierRouteId = parentCarrierRouteId;
    }

    public Integer getTotalRouteNum() {
        return totalRouteNum;
    }

    public void setTotalRouteNum(Integer totalRouteNum) {
        this.totalRouteNum = totalRouteNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Stored as a plain int; the field comment lists 9 to 12 as the known states, but nothing here
     * restricts the value.
     */
    public Integer getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus;
    }

    /**
     * Compares by the two dispatcher ids. Example: ids 5 and 3 give 1, so this order sorts after
     * the other.
     */
    @Override
    public int compareTo(OrderDto o) {
        // Reads both ids through the boxed getters and unboxes them to long for the comparison.
        long thisId = this.getDispatcherId() == null ? 0L : this.getDispatcherId().longValue();
        long otherId = o.getDispatcherId() == null ? 0L : o.getDispatcherId().longValue();
        // Uses a three-way comparison instead of subtraction, so ids that are far apart cannot
        // overflow the int result. For example, ids 3 and 3 give 0, and ids 2 and 9 give -1.
        return thisId < otherId ? -1 : (thisId == otherId ? 0 : 1);
    }

}
