/*
 * One time window sent in the dateList of getTodoTaskList. Both ends are plain strings, so nothing
 * here checks the format or that begin comes before end.
 */
package com.jd.mrd.jdhelp.sortingcenter.bean;

import java.io.Serializable;

/**
 * 任务筛选的一个时间段，格式 "yyyy-MM-dd HH:mm:ss"
 */
public class TaskDate implements Serializable {

	private String beginTime;
	private String endTime;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
