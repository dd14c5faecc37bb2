/*
 * A serializable result row for one plan: its id, its name, its plan time as a String, and two
 * counts.
 */
package com.jd.las.jdams.phone.info.seekShop;

import java.io.Serializable;

public class SeekShopResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 计划编号
	/**
	 * allCount and completedCount are primitive int, so they read as 0 when unset rather than
	 * null. Nothing here keeps completedCount at or below allCount.
	 */
	private int allCount; // 门店总数
	private int completedCount; // 已完成数
	private String name; // 计划名称
	private String planExecutiveTime; // 计划执行时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getCompletedCount() {
		return completedCount;
	}

	public void setCompletedCount(int completedCount) {
		this.completedCount = completedCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlanExecutiveTime() {
		return planExecutiveTime;
	}

	public void setPlanExecutiveTime(String planExecutiveTime) {
		this.planExecutiveTime = planExecutiveTime;
	}

}
