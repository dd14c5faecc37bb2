/*
 * Serializable entry describing one patrol shop for a manager: its code, name, plan status name, a
 * count and a level name, with plain accessors.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 巡场登录根据账号取巡场单位
 *
 */
public class shopByManagerNoResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String shopNo;//巡场单位编码
	private String shopName;//巡场单位名称
	private String planstatusName;//计划状态名称
	/**
	 * A long, unlike the float count in TracksResponse, so it holds whole counts exactly.
	 */
	private long count;//数量
	/**
	 * A display string rather than a code; nothing here validates it.
	 */
	private String siteLevelName;//级别
	public String getShopNo() {
		return shopNo;
	}
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getPlanstatusName() {
		return planstatusName;
	}
	public void setPlanstatusName(String planstatusName) {
		this.planstatusName = planstatusName;
	}
	public String getSiteLevelName() {
		return siteLevelName;
	}
	public void setSiteLevelName(String siteLevelName) {
		this.siteLevelName = siteLevelName;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}

	
}
