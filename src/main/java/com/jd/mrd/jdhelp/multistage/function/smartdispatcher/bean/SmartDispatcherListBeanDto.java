/*
 * Extends SmartResponseJson with one DispatcherWithOrdersBean as data, created up front so getData
 * returns an object even if nothing was set.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import com.jd.mrd.jdhelp.multistage.bean.SmartResponseJson;

public class SmartDispatcherListBeanDto extends SmartResponseJson{
	
	private DispatcherWithOrdersBean data =new DispatcherWithOrdersBean();

	public DispatcherWithOrdersBean getData() {
		return data;
	}

	public void setData(DispatcherWithOrdersBean data) {
		this.data = data;
	}
	
}
