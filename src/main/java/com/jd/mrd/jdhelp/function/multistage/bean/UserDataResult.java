/*
 * Wraps a reply about users: a result code, type and text, the CID and from strings, and a list of
 * UserData records. The list is kept by reference as given and is null if never set, so callers
 * need to check it before iterating.
 */
package com.jd.mrd.jdhelp.function.multistage.bean;

import java.util.List;

public class UserDataResult {
	private String CID;
	private String from;
	private int resultCode;
	private String resultText;
	private int resultType;
	private List<UserData> userDatas;

	public String getCID() {
		return this.CID;
	}

	public String getFrom() {
		return this.from;
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public String getResultText() {
		return this.resultText;
	}

	public int getResultType() {
		return this.resultType;
	}

	public List<UserData> getUserDatas() {
		return this.userDatas;
	}

	public void setCID(String cid) {
		this.CID = cid;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public void setUserDatas(List<UserData> userDatas) {
		this.userDatas = userDatas;
	}
}
