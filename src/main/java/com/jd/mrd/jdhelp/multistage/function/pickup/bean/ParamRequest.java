/*
 * Bundles the parameters sent by the pickup flow: operator identity, station code, waybill, task
 * id, neighbouring station codes, paging, order data and status flags. The constructor pre-fills
 * the operator id, station code and operator name from CommonBase, so each new request already
 * carries the current operator and station, and callers set only the rest. getStartIndex turns the
 * one-based page and the page size into a row offset.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;

import java.util.List;

public class ParamRequest {
    /**
     * 操作ID
     */
    private Integer operatorId;
    /**
     * 站点id
     */
    private String carrierNo;
    /**
     * 电话末四位
     */
    private Long phoneNum;
    /**
     * 运单号
     */
    private String waybillCode;
    /**
     * 任务id
     */
    private long tid;
    /**
     * 上一站点，上一层级站点编号
     */
    private String parentCarrierNo;
    /**
     * 下一站点，下一层级站点编号
     */
    private String nextCarrierNo;
    /**
     * 分页信息
     */
    private int page;
    /**
     * Rows per page. It defaults to 0, which makes getStartIndex return 0 for any page.
     */
    private int pageSize;

    /**
     * 运单数据
     */
    private List<OrderDto> orders;

    /**
     * 运单类型
     */
    private Integer waybillType;
    /**
     *操作人 名字
     */
    private String operatorName;

    /**
     * Route status is boxed, so it stays null until set, unlike the primitive paging fields.
     */
    private Integer routeStatus;

    /**
     * 校验类型（0:本地直接判断；1:接口远程判断）
     */
    private Integer checkType;

    /**
     * 二次称重任务信息
     */
    private OrderDto order;

    /**
     * 多配送任务是否为最后一个任务
     */
    private Integer lastLevel;



    /**
     * Page numbers below 1 are treated as page 1, so the offset is never negative for a
     * non-negative page size. Example: page 3 with pageSize 20 gives (3 - 1) * 20 = 40, and page 0
     * or -5 gives 0.
     */
    public int getStartIndex() {
        int pageNumber = page < 1 ? 1 : page;
        int startIndex = (pageNumber - 1) * pageSize;
        return startIndex;
    }

    /**
     * Values are read from CommonBase once, at construction. A request built before the operator
     * or station changes keeps the old values unless the setters are called.
     */
    public ParamRequest() {
        this.setOperatorId(Integer.valueOf(CommonBase.getOperatorId()));
        this.setCarrierNo(CommonBase.getStationId());
        this.setOperatorName(CommonBase.getOperatorName());
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public Long getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(Long phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public String getParentCarrierNo() {
        return parentCarrierNo;
    }

    public void setParentCarrierNo(String parentCarrierNo) {
        this.parentCarrierNo = parentCarrierNo;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<OrderDto> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDto> orders) {
        this.orders = orders;
    }

    public Integer getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(Integer waybillType) {
        this.waybillType = waybillType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getNextCarrierNo() {
        return nextCarrierNo;
    }

    public void setNextCarrierNo(String nextCarrierNo) {
        this.nextCarrierNo = nextCarrierNo;
    }

    public Integer getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus;
    }

    public OrderDto getOrder() {
        return order;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    public Integer getCheckType() {
        return checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    /**
     * tid is a primitive long, so it reads 0 until set.
     */
    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public Integer getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(Integer lastLevel) {
        this.lastLevel = lastLevel;
    }
}
