/*
 * Read-only holder for a user's display name and picture URL.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class AccessUserInfo {
	private String userName;
	private String picUrl;

	public String getUserName() {
		return userName;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
