/*
 * Records leaving a store. The leave time is stamped with the current wall-clock time in
 * milliseconds when the bean is built, and the list of time values stays null until
 * setDeliveyTimes is called.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.util.List;

/**
 * @Description 离开门店确认
 * @ClassName: CollectConfirmBean
 */
public class CollectConfirmBean extends CollectBaseBean {

	private List<Long> deliveyTimes;
	private long leaveCompanyTime; // 离开门店时间

	public CollectConfirmBean() {
		super();
		leaveCompanyTime = System.currentTimeMillis();
	}

	public long getLeaveCompanyTime() {
		return leaveCompanyTime;
	}

	public void setLeaveCompanyTime(long leaveCompanyTime) {
		this.leaveCompanyTime = leaveCompanyTime;
	}

	public List<Long> getDeliveyTimes() {
		return deliveyTimes;
	}

	public void setDeliveyTimes(List<Long> deliveyTimes) {
		this.deliveyTimes = deliveyTimes;
	}

}
