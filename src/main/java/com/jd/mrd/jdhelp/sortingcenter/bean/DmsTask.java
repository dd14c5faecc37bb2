/*
 * Holds one sorting-center temporary-worker task as a plain serializable bean, with one private
 * field, getter and setter per property and no checks. GetTaskListBean carries a list of these as
 * the result of both task-list calls in TaskApi.
 */
package com.jd.mrd.jdhelp.sortingcenter.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 分拣中心临时工任务
 */
public class DmsTask implements Serializable {

	/**
	 * Primitive long, so an unset task reads as 0 rather than null; it is the same type as the
	 * taskId that TaskApi.robTask and deleteTask send.
	 */
	private long id;
	/** 任务名称 */
	private String taskName;
	/** 分拣中心名称 */
	private String siteName;
	/** 服务类型：1 装卸，2 分拣 */
	private int serviceType;
	/**
	 * Dates are mutable, and the getter returns this same instance, so changing a returned Date
	 * changes the task.
	 */
	private Date beginTime;
	private Date endTime;
	/** 需要人数 */
	private int needNum;
	/** 已领人数 */
	private int robNum;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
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

	public int getNeedNum() {
		return needNum;
	}

	public void setNeedNum(int needNum) {
		this.needNum = needNum;
	}

	/**
	 * Nothing here ties robNum to needNum, so no cap or ordering between the two counts is
	 * enforced.
	 */
	public int getRobNum() {
		return robNum;
	}

	public void setRobNum(int robNum) {
		this.robNum = robNum;
	}
}
