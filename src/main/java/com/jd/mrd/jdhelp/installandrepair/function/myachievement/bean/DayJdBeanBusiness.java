/*
 * Business response carrying a list of IncentiveBean entries.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

public class DayJdBeanBusiness extends BusinessBean{

	/**
	 * Starts as an empty list, so the getter returns non-null until a setter passes null.
	 */
	private ArrayList<IncentiveBean> jdBean = new ArrayList<IncentiveBean>();

	public ArrayList<IncentiveBean> getJdBean() {
		return jdBean;
	}

	public void setJdBean(ArrayList<IncentiveBean> jdBean) {
		this.jdBean = jdBean;
	}

}
