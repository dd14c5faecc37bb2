/*
 * Holds the user name of one local registration row, as filled in by AuthenticationManager.getAll.
 */
package cn.com.dalrevex.fido.bean.db;

import java.io.Serializable;

/**
 * 本机一条 FIDO 注册记录
 */
public class AuthenticationEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
