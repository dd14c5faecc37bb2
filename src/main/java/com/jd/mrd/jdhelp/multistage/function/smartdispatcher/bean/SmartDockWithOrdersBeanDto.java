/*
 * Extends SmartResponseJson with a list of DockWithOrders as data, initialised empty so callers
 * can iterate it before setData is called.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import com.jd.mrd.jdhelp.multistage.bean.SmartResponseJson;

import java.util.ArrayList;

public class SmartDockWithOrdersBeanDto extends SmartResponseJson {

    private ArrayList<DockWithOrders> data = new ArrayList<DockWithOrders>();

	public ArrayList<DockWithOrders> getData() {
		return data;
	}

	public void setData(ArrayList<DockWithOrders> data) {
		this.data = data;
	}
}
