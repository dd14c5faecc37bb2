package com.jd.mrd.jdhelp.site.bean;

/**
 * 巡店计划：计划编号、门店总数、已完成数、计划名称和计划执行时间（yyyy-MM...），同接口对象
 */
public class SeekShopResponseInfo extends com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return "SeekShopResponseInfo [id=" + getId() + ", name=" + getName() + ", planExecutiveTime=" + getPlanExecutiveTime()
				+ ", allCount=" + getAllCount() + ", completedCount=" + getCompletedCount() + "]";
	}
}
