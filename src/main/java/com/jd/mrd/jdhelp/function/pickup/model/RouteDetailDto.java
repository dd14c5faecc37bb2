/*
 * Describes one order's routing state: the order itself, its receive summary, and route status
 * entries for the previous, current and next carriers, plus a selection flag. The OrderDto here is
 * the send model type, not the multistage one that ParamRequest carries. All references start null
 * and the flag starts false.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

import com.jd.mrd.jdhelp.function.receipt.model.CarrierReceiveSummaryDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierRouteStatusDto;
import com.jd.mrd.jdhelp.function.send.model.OrderDto;

/**
 * 路由详情对象
 * 
 */
public class RouteDetailDto {

	/** 取件单 */
	private OrderDto order;

	/** 取件单摘要 */
	private CarrierReceiveSummaryDto summary;

	/** 当前接单网点 */
	private CarrierRouteStatusDto currentCarrier;

	/** 下级接单网点 */
	private CarrierRouteStatusDto nextCarrier;

	/** 上一级网点 */
	private CarrierRouteStatusDto previousCarrier;

	/** 是否选择 */
	private boolean isSelect;

	/**
	 * @return 当前接单网点
	 */
	public CarrierRouteStatusDto getCurrentCarrier() {
		return currentCarrier;
	}

	/**
	 * @return 下级接单网点
	 */
	public CarrierRouteStatusDto getNextCarrier() {
		return nextCarrier;
	}

	/**
	 * @return 取件单
	 */
	public OrderDto getOrder() {
		return order;
	}

	/**
	 * @return 上一级网点
	 */
	public CarrierRouteStatusDto getPreviousCarrier() {
		return previousCarrier;
	}

	/**
	 * @return 取件单摘要
	 */
	public CarrierReceiveSummaryDto getSummary() {
		return summary;
	}

	/**
	 * @return 是否选择
	 */
	public boolean isSelect() {
		// The getter is isSelect and the setter is setSelect, so JavaBeans introspection sees a
		// property named select rather than isSelect.
		return isSelect;
	}

	/**
	 * @param currentCarrier
	 *            当前接单网点
	 */
	public void setCurrentCarrier(CarrierRouteStatusDto currentCarrier) {
		// Stores the reference as given; the three carrier slots are independent, and nothing
		// checks that they differ or are ordered.
		this.currentCarrier = currentCarrier;
	}

	/**
	 * @param nextCarrier
	 *            下级接单网点
	 */
	public void setNextCarrier(CarrierRouteStatusDto nextCarrier) {
		this.nextCarrier = nextCarrier;
	}

	/**
	 * @param order
	 *            取件单
	 */
	public void setOrder(OrderDto order) {
		this.order = order;
	}

	/**
	 * @param previousCarrier
	 *            上一级网点
	 */
	public void setPreviousCarrier(CarrierRouteStatusDto previousCarrier) {
		this.previousCarrier = previousCarrier;
	}

	/**
	 * @param isSelect
	 *            是否选择
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * @param summary
	 *            取件单摘要
	 */
	public void setSummary(CarrierReceiveSummaryDto summary) {
		this.summary = summary;
	}
}
