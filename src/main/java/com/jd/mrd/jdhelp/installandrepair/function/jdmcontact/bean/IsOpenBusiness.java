/*
 * Response bean extending BusinessBean with a single retData field that holds an IsOpen payload.
 */
package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class IsOpenBusiness extends BusinessBean {

	private IsOpen retData;

	public IsOpen getRetData() {
		return retData;
	}

	public void setRetData(IsOpen retData) {
		this.retData = retData;
	}
	
}
