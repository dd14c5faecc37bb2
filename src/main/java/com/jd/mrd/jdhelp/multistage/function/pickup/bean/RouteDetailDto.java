/*
 * Describes one order's place in a multi-station route: the status of the previous, current and
 * next station, a summary for the current task, the order itself and a selection flag. Every
 * reference field stays null until its setter is called, so readers have to check previousCarrier
 * and nextCarrier before using them.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class RouteDetailDto {
    /**
     * 上一站点信息
     */
    private CarrierRouteStatusDto previousCarrier;
    /**
     * 当前任务
     */
    private CarrierRouteStatusDto currentCarrier;
    /**
     * 下一站点信息
     */
    private CarrierRouteStatusDto nextCarrier;
    /**
     * 当前任务 分流显示
     */
    private CarrierReceiveSummaryDto summary;
    /**
     * 运单数据
     */
    private OrderDto order;
    /**
      *  是否被选中
     */
    private boolean isSelect;

    public CarrierRouteStatusDto getPreviousCarrier() {
        return previousCarrier;
    }

    public void setPreviousCarrier(CarrierRouteStatusDto previousCarrier) {
        this.previousCarrier = previousCarrier;
    }

    public CarrierRouteStatusDto getCurrentCarrier() {
        return currentCarrier;
    }

    public void setCurrentCarrier(CarrierRouteStatusDto currentCarrier) {
        this.currentCarrier = currentCarrier;
    }

    public CarrierRouteStatusDto getNextCarrier() {
        return nextCarrier;
    }

    public void setNextCarrier(CarrierRouteStatusDto nextCarrier) {
        this.nextCarrier = nextCarrier;
    }

    public CarrierReceiveSummaryDto getSummary() {
        return summary;
    }

    public void setSummary(CarrierReceiveSummaryDto summary) {
        this.summary = summary;
    }

    public OrderDto getOrder() {
        return order;
    }

    public void setOrder(OrderDto order) {
        this.order = order;
    }

    /**
     * The boolean bean pair exposes the flag as the property select; it starts false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
