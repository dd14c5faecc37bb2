/*
 * Plain bean for the user info returned after login; the list can be null if absent, so readers
 * must check it before taking the first entry.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import java.util.List;

/**
 * 登录后拿到的用户信息：userDatas 为用户记录（只用第一条），resultType 为用户状态。
 */
public class UserDataResult {

	private int resultType;
	private List<UserData> userDatas;

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public List<UserData> getUserDatas() {
		return userDatas;
	}

	public void setUserDatas(List<UserData> userDatas) {
		this.userDatas = userDatas;
	}
}
