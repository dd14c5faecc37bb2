/*
 * Carries one signature counter row. Only the counter can change after construction, so
 * SignCounterManager uses the three fixed fields to find the row when updating it.
 */
package cn.com.dalrevex.fido.bean.db;

import java.io.Serializable;

/**
 * 一个密钥的签名计数器，按 AAID、keyID 与用户名区分
 */
public class SignCounterEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String aaid;
	private String keyID;
	private String userName;
	private int signCounter;

	public SignCounterEntity(String aaid, String keyID, String userName, int signCounter) {
		this.aaid = aaid;
		this.keyID = keyID;
		this.userName = userName;
		this.signCounter = signCounter;
	}

	public String getAaid() {
		return aaid;
	}

	public String getKeyID() {
		return keyID;
	}

	public String getUserName() {
		return userName;
	}

	public int getSignCounter() {
		return signCounter;
	}

	public void setSignCounter(int signCounter) {
		this.signCounter = signCounter;
	}
}
