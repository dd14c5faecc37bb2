/*
 * Serializable task record with plain accessors. Its fields cover task identity, status, area and
 * company names, contact details, start and end dates, and four head counts. One class serves as a
 * list row, as a detail record and as the query object sent with paging. Only taskStatus is boxed,
 * so it can be left unset, and its getter maps that unset state to 0.
 */
package com.jd.mrd.jdhelp.daychange.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 日内调任务：列表行、任务详情和列表查询条件共用
 */
public class UserTaskListDto implements Serializable {

	/**
	 * Creator identifier, the same kind of value UserTaskMainDto carries when a task is created.
	 */
	private String pin;
	private String taskCode; // 任务编号
	private Integer taskStatus; // 任务状态 1：有效
	private String areaGroupName; // 区域分组
	private String serviceCompanyName; // 服务公司
	private String userName; // 联系人
	private String phone; // 联系电话
	private Date startTime; // 创建时间
	private Date endTime; // 截止时间
	private int num; // 计划人数
	private int totalCount; // 实际人数
	private int compCount; // 打卡人数
	private int noCount; // 未打卡人数

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public int getTaskStatus() {
		// An unset status reads as 0, so code calling the getter never unboxes null and never
		// mistakes an unset status for 1.
		return taskStatus == null ? 0 : taskStatus;
	}

	public void setTaskStatus(Integer taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getAreaGroupName() {
		return areaGroupName;
	}

	public void setAreaGroupName(String areaGroupName) {
		this.areaGroupName = areaGroupName;
	}

	public String getServiceCompanyName() {
		return serviceCompanyName;
	}

	public void setServiceCompanyName(String serviceCompanyName) {
		this.serviceCompanyName = serviceCompanyName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getCompCount() {
		return compCount;
	}

	public void setCompCount(int compCount) {
		this.compCount = compCount;
	}

	public int getNoCount() {
		return noCount;
	}

	public void setNoCount(int noCount) {
		this.noCount = noCount;
	}
}
