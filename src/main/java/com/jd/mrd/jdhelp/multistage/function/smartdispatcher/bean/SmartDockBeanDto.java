/*
 * Dock-number result: a list of strings that starts empty and is added to the code and message of
 * SmartResponseJson.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import com.jd.mrd.jdhelp.multistage.bean.SmartResponseJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 月台号列表结果
 */
public class SmartDockBeanDto extends SmartResponseJson {

	private List<String> data = new ArrayList<String>();

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}
}
