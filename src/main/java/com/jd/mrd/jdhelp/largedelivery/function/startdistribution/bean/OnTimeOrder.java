/*
 * Maps the promise type, reminder and deal time columns of the same PS_Orders table that
 * OderInfDBBean reads. Each class sees only its own subset of columns.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_Orders")
public class OnTimeOrder {
	/**
	 * Primary key with no accessor in this class.
	 */
	@Id
	private int id;
	@Column(column = "promiseType")
	private String PromiseType; // 时效类型

	@Column(column = "remind")
	private int remind;// 时效提示

	/**
	 * Kept as a long; nothing here sets its unit or format.
	 */
	@Column(column = "dealTime")
	private long dealTime;// 成交时间

	public long getDealTime() {
		return dealTime;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public String getPromiseType() {
		return PromiseType;
	}

	public void setPromiseType(String promiseType) {
		PromiseType = promiseType;
	}

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

}
