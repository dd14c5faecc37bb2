/*
 * Serializable employee record under a task: name, code, phone and an integer employment state
 * with no conversion or checking of its value.
 */
package com.jd.mrd.jdhelp.daychange.bean;

import java.io.Serializable;

/**
 * 任务下的员工：姓名、编号、手机号和在职状态（1：在职 2：离职）
 */
public class UserTaskDetailDto implements Serializable {

	private String userName;
	private String userCode;
	private String phone;
	private int enable;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
