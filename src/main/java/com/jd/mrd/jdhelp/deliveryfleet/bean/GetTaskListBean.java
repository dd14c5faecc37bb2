/*
 * Request for a task list: a user key, a time window from beginTime to endTime, a job mode and the
 * job status values to include.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class GetTaskListBean implements Serializable {

	private String userKey;
	/**
	 * beginTime and endTime together bound the window. Nothing in this class checks that beginTime
	 * comes before endTime or that either is set.
	 */
	private Date beginTime;
	private Date endTime;
	/**
	 * This is a primitive, so it is 0 when unset.
	 */
	private int jobMode;
	private List<Integer> jobStatusList;

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getJobMode() {
		return jobMode;
	}

	public void setJobMode(int jobMode) {
		this.jobMode = jobMode;
	}

	public List<Integer> getJobStatusList() {
		return jobStatusList;
	}

	public void setJobStatusList(List<Integer> jobStatusList) {
		this.jobStatusList = jobStatusList;
	}
}
