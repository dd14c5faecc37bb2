/*
 * Plain holder for request parameters, mostly carrier, waybill, operator and order values, plus
 * page and pageSize, from which getStartIndex derives a zero-based row offset.
 */
package com.jd.mrd.jdhelp.http;

import com.jd.mrd.jdhelp.function.send.model.OrderDto;

import java.util.List;

public class ParamRequest {
    private String carrierNo;
    private String nextCarrierNo;

    /**
     * Boxed Integer and Long fields can be null, which keeps an unset value apart from zero; page
     * and pageSize are primitives that default to 0.
     */
    private Integer operatorId;
    private String operatorName;
    private OrderDto order;
    /**
     * A list of OrderDto values, set independently of the single order field above.
     */
    private List<OrderDto> orders;
    private int page;
    private int pageSize;
    private String parentCarrierNo;
    private Long phoneNum;
    private Integer routeStatus;
    private String waybillCode;
    private Integer waybillType;

    public String getCarrierNo() {
        return carrierNo;
    }

    public String getNextCarrierNo() {
        return nextCarrierNo;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public OrderDto getOrder() {
        return order;
    }

    public List<OrderDto> getOrders() {
        return orders;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getParentCarrierNo() {
        return parentCarrierNo;
    }

    public Long getPhoneNum() {
        return phoneNum;
    }

    public Integer getRouteStatus() {
        return routeStatus;
    }

    public int getStartIndex(){
        // Pages count from 1; 0 or a negative page is treated as page 1, so an unset page yields
        // offset 0.
        int page = this.page < 1 ? 1 : this.page;

        int start = page - 1;
        // Offset is (page - 1) * pageSize: page 3 with pageSize 20 gives 40, and pageSize 0 gives
        // 0. A product beyond Integer.MAX_VALUE wraps around as int arithmetic does.
        int startIndex = start * pageSize;
        return startIndex;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public Integer getWaybillType() {
        return waybillType;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public void setNextCarrierNo(String nextCarrierNo) {
        this.nextCarrierNo = nextCarrierNo;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    public void setOrders(List<OrderDto> orders) {
        this.orders = orders;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParentCarrierNo(String parentCarrierNo) {
        this.parentCarrierNo = parentCarrierNo;
    }

    public void setPhoneNum(Long phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public void setWaybillType(Integer waybillType) {
        this.waybillType = waybillType;
    }
}
