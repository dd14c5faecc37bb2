/*
 * Order result whose data is an ArrayList of Order, typed as ArrayList rather than List.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import com.jd.mrd.jdhelp.multistage.bean.SmartResponseJson;

import java.util.ArrayList;

/**
 * 订单列表结果；列表初始为空，不为 null
 */
public class SmartOrderBeanDto extends SmartResponseJson {

	private ArrayList<Order> data = new ArrayList<Order>();

	public ArrayList<Order> getData() {
		return data;
	}

	public void setData(ArrayList<Order> data) {
		this.data = data;
	}
}
