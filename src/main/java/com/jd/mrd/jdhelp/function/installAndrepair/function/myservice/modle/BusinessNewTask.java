/*
 * Reply wrapper for a count of new orders, held as a String that reads "0" until set; toString
 * serializes the whole object through JsonUtil.toJson.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.util.JsonUtil;

/**
 * 新订单个数
 **/

public class BusinessNewTask extends  BusinessBean{
	private String taskCount = "0";

	public String getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(String taskCount) {
		this.taskCount = taskCount;
	}

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}
}
