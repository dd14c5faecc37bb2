/*
 * Serializable input for creating a task: creator, planned head count and start and end times as
 * long values.
 */
package com.jd.mrd.jdhelp.daychange.bean;

import java.io.Serializable;

/**
 * 新建日内调任务的参数：创建人、预输送人数、开始和截止时间（毫秒）
 */
public class UserTaskMainDto implements Serializable {

	private String pin;
	private int num;
	/**
	 * Times are raw long values rather than Date, unlike the Date fields in UserTaskListDto.
	 */
	private long startTime;
	private long endTime;

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
