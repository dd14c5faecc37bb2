/*
 * Holds the new-task count as a string that starts as "0"; toString serialises the whole bean to
 * JSON through MyJSONUtil.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.network_common.util.MyJSONUtil;

/**
 * 获取新任务数量返回
 * 
 */
public class BusinessNewTask extends BusinessBean {
	private String taskCount = "0";

	public String getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(String taskCount) {
		this.taskCount = taskCount;
	}


	@Override
	public String toString() {
		return MyJSONUtil.toJSONString(this);
	}
}
