/*
 * A serializable request built on AuthorityRequestInfo. It carries filter values (account, area,
 * operate center, shop numbers, plan time and drill level) plus paging. Every field is an object
 * type with a plain getter and setter, so a field that is never set stays null and gets no
 * default.
 */
package com.jd.las.jdams.phone.info.seekShop;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;
import java.util.List;

public class SeekShopRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jdAccount; // 京东账号
	private String areaId; // 大区编号
	private String areaName; // 大区名称
	private String operateCenterId; // 运营中心编号
	private String operateCenterName; // 运营中心名称
	/**
	 * The list is kept by reference, so changes the caller makes after setShopNo are seen through
	 * getShopNo.
	 */
	private List<String> shopNo; // 门店编号
	/**
	 * Kept as a String, not a Date, so its format is whatever the caller writes; nothing here
	 * parses or checks it.
	 */
	private String planExecutiveTime; // 计划执行时间
	/**
	 * An Integer, so null means no level was given; no range is enforced here.
	 */
	private Integer selectDrillLevel; // 查询层级
	/**
	 * pageNo and pageSize are Integer, so null means not set, and no range or sign check is made
	 * here.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public String getJdAccount() {
		return jdAccount;
	}

	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getOperateCenterId() {
		return operateCenterId;
	}

	public void setOperateCenterId(String operateCenterId) {
		this.operateCenterId = operateCenterId;
	}

	public String getOperateCenterName() {
		return operateCenterName;
	}

	public void setOperateCenterName(String operateCenterName) {
		this.operateCenterName = operateCenterName;
	}

	public List<String> getShopNo() {
		return shopNo;
	}

	public void setShopNo(List<String> shopNo) {
		this.shopNo = shopNo;
	}

	public String getPlanExecutiveTime() {
		return planExecutiveTime;
	}

	public void setPlanExecutiveTime(String planExecutiveTime) {
		this.planExecutiveTime = planExecutiveTime;
	}

	public Integer getSelectDrillLevel() {
		return selectDrillLevel;
	}

	public void setSelectDrillLevel(Integer selectDrillLevel) {
		this.selectDrillLevel = selectDrillLevel;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
