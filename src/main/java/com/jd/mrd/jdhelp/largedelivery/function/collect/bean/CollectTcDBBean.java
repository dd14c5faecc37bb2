/*
 * Annotated entity holding a TcNo string and an int arriveCenter value under the same table name
 * as CollectOrderBean.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_Orders")
public class CollectTcDBBean {

	@Id
	private int id;

	@Column(column = "TcNo")
	private String TcNo;

	@Column(column = "arriveCenter")
	private int arriveCenter;

	public String getTcNo() {
		return TcNo;
	}

	public void setTcNo(String tcNo) {
		TcNo = tcNo;
	}

	public int getArriveCenter() {
		return arriveCenter;
	}

	/**
	 * arriveCenter stays 0 until this is called.
	 */
	public void setArriveCenter(int arriveCenterValue) {
		this.arriveCenter = arriveCenterValue;
	}

}
