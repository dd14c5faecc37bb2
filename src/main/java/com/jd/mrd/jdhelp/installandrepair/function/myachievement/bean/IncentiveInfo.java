/*
 * Groups an incentive count with its list of IncentiveBean details.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import java.util.ArrayList;

public class IncentiveInfo {

	/**
	 * The count defaults to "" and the detail list to empty, so both getters return non-null until
	 * a setter passes null.
	 */
	private String incentiveCount="";

	private ArrayList<IncentiveBean> detail = new ArrayList<IncentiveBean>();

	public String getIncentiveCount() {
		return incentiveCount;
	}

	public void setIncentiveCount(String incentiveCount) {
		this.incentiveCount = incentiveCount;
	}

	public ArrayList<IncentiveBean> getDetail() {
		return detail;
	}

	public void setDetail(ArrayList<IncentiveBean> detail) {
		this.detail = detail;
	}
}
