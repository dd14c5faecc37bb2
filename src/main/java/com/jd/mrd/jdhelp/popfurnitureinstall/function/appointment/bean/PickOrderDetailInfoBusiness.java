/*
 * Extends BusinessBean to carry one PickOrderDetailInfo, read and written through accessors
 * spelled puckOrderDetailInfo, with no checks on the value set.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class PickOrderDetailInfoBusiness extends BusinessBean {
	private PickOrderDetailInfo puckOrderDetailInfo;

	public PickOrderDetailInfo getPuckOrderDetailInfo() {
		return puckOrderDetailInfo;
	}

	public void setPuckOrderDetailInfo(PickOrderDetailInfo puckOrderDetailInfo) {
		this.puckOrderDetailInfo = puckOrderDetailInfo;
	}
}
