/*
 * Extends SmartResponseJson with a single Integer as data, which holds -1 until setData is called.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import com.jd.mrd.jdhelp.multistage.bean.SmartResponseJson;

public class SmartOrderCountBeanDto extends SmartResponseJson{
	private Integer data=new Integer(-1);

	public Integer getData() {
		return data;
	}

	public void setData(Integer data) {
		this.data = data;
	}
	

}
