/*
 * Annotated entity for the database layer with an id, a collect id and a package count. It names
 * the same table as CollectOrderBean and CollectTcDBBean.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_Orders")
public class CollectDBBean {

	@Id
	private int id;

	/**
	 * Starts as an empty string rather than null.
	 */
	@Column(column = "collectId")
	private String collectId = "";

	@Column(column = "totalPackageNum")
	private int totalPackageNum;

	public int getTotalPackageNum() {
		return totalPackageNum;
	}

	public void setTotalPackageNum(int totalPackageNum) {
		this.totalPackageNum = totalPackageNum;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
