/*
 * Holds one dispatch entry's driver, vehicle, dock and group data together with two sets of
 * totals: the full order, goods and bulk counts, and a "choice" copy of them that tracks what is
 * currently selected. Setting a full total also overwrites its choice copy. selectDis either
 * restores the choice values from the totals or zeroes them, so the choice fields reflect
 * whichever of these calls came last.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import java.util.HashSet;
import java.util.Set;

public class Dispatcher {
	private Integer id;
	private String dockNo;
	private String driverId;
	private String driverName;
	private String vehicleNo;
	private int orderCount;
	private int goodsCount;
	private Double bulk;
	// 是否被选择
	private boolean isSelect = true;
	private int goodsChoiceCount;
	private int orderChoiceCount;
	private double bulkChoice;
	/**
	 * Starts as an empty set rather than null, so callers can add order numbers without a null
	 * check unless setOrderNos replaces it with null.
	 */
	private Set<String> orderNos=new HashSet<String>();
	private int revokeOrderCount;
	private int revokeOrderGoodsCount;
	private int waybillOrderGoodsCount;
    private String dispatchNo;
    private int waybillOrderCount;
    private int position;
	private String groupNo;

    public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Set<String> getOrderNos() {
		return orderNos;
	}

	public void setOrderNos(Set<String> orderNos) {
		this.orderNos = orderNos;
	}

	public int getRevokeOrderCount() {
		return revokeOrderCount;
	}

	public void setRevokeOrderCount(int revokeOrderCount) {
		this.revokeOrderCount = revokeOrderCount;
	}

	public int getRevokeOrderGoodsCount() {
		return revokeOrderGoodsCount;
	}

	public void setRevokeOrderGoodsCount(int revokeOrderGoodsCount) {
		this.revokeOrderGoodsCount = revokeOrderGoodsCount;
	}

	public int getWaybillOrderGoodsCount() {
		return waybillOrderGoodsCount;
	}

	public void setWaybillOrderGoodsCount(int waybillOrderGoodsCount) {
		this.waybillOrderGoodsCount = waybillOrderGoodsCount;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getDispatchNo() {
		return dispatchNo;
	}

	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}

	public String getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(String groupNo) {
		this.groupNo = groupNo;
	}

	public int getWaybillOrderCount() {
		return waybillOrderCount;
	}

	public void setWaybillOrderCount(int waybillOrderCount) {
		this.waybillOrderCount = waybillOrderCount;
	}

	public String getDockNo() {
		return dockNo;
	}

	public void setDockNo(String dockNo) {
		this.dockNo = dockNo;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public int getOrderCount() {
		return orderCount;
	}

	/**
	 * Also resets orderChoiceCount. Calling setOrderChoiceCount(2) and then setOrderCount(5)
	 * leaves both at 5, so choice counts must be set after the totals.
	 */
	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
		this.orderChoiceCount = orderCount;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
		this.goodsChoiceCount =goodsCount;
	}

	public double getBulk() {
		return bulk;
	}

	public void setBulk(Double bulk) {
		// A null bulk is stored as 0 and also copied into bulkChoice, so a missing volume counts
		// as zero in both fields.
		if (bulk == null) {
			bulk = new Double(0);
		}
		this.bulk = bulk;

		this.bulkChoice = bulk;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public int getGoodsChoiceCount() {
		return goodsChoiceCount;
	}

	public void setGoodsChoiceCount(int goodsChoiceCount) {
		this.goodsChoiceCount = goodsChoiceCount;
	}

	public int getOrderChoiceCount() {
		return orderChoiceCount;
	}

	public void setOrderChoiceCount(int orderChoiceCount) {
		this.orderChoiceCount = orderChoiceCount;
	}

	public double getBulkChoice() {
		return bulkChoice;
	}

	public void setBulkChoice(double bulkChoice) {
		this.bulkChoice = bulkChoice;
	}

	/**
	 * Passing true copies the goods, order and bulk totals into the choice fields, and passing
	 * false zeroes all three. Either way, isSelect ends equal to the argument.
	 */
	public void selectDis(boolean isSelect){
		if (isSelect){
			setSelect(isSelect);
			setGoodsChoiceCount(getGoodsCount());
			setOrderChoiceCount(getOrderCount());
			setBulkChoice(getBulk());
			setSelect(true);
		} else {
			setSelect(isSelect);
			setGoodsChoiceCount(0);
			setOrderChoiceCount(0);
			setBulkChoice(0);
			setSelect(false);
		}
	}
}
