/*
 * Extends SmartResponseJson with a list of Dispatcher entries as data, created empty so it is not
 * null before being set.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import com.jd.mrd.jdhelp.multistage.bean.SmartResponseJson;

import java.util.ArrayList;

public class SmartDispatcherBeanDto extends SmartResponseJson{
	private ArrayList<Dispatcher> data = new ArrayList<Dispatcher>();

	public ArrayList<Dispatcher> getData() {
		return data;
	}

	public void setData(ArrayList<Dispatcher> data) {
		this.data = data;
	}
	
}
