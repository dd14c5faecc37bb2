package com.jd.mrd.jdhelp.site.bean;

/**
 * 巡店计划：在接口对象的计划编号、门店总数、已完成数之外，带计划名称和计划执行时间（yyyy-MM...）
 */
public class SeekShopResponseInfo extends com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo {

	private static final long serialVersionUID = 1L;

	private String name; // 计划名称
	private String planExecutiveTime; // 计划执行时间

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

	@Override
	public String toString() {
		return "SeekShopResponseInfo [id=" + getId() + ", name=" + name + ", planExecutiveTime=" + planExecutiveTime
				+ ", allCount=" + getAllCount() + ", completedCount=" + getCompletedCount() + "]";
	}
}
