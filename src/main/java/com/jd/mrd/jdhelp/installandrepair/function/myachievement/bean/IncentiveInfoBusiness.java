/*
 * Business response wrapping one IncentiveInfo.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class IncentiveInfoBusiness extends BusinessBean{

	/**
	 * Starts as an empty IncentiveInfo, never null unless a setter passes null.
	 */
	private IncentiveInfo jdBean = new IncentiveInfo();

	public IncentiveInfo getJdBean() {
		return jdBean;
	}

	public void setJdBean(IncentiveInfo jdBean) {
		this.jdBean = jdBean;
	}

}
