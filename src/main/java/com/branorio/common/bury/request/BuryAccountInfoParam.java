package com.branorio.common.bury.request;

public class BuryAccountInfoParam {
	private java.lang.String userIdIdentifer;
	private java.lang.String quickPassDeviceToken;

	public void initUUID(java.lang.String uuid) {
	}

	public void setUserIdIdentifer(java.lang.String userIdIdentifer) {
		this.userIdIdentifer = userIdIdentifer;
	}

	public void setQuickPassDeviceToken(java.lang.String quickPassDeviceToken) {
		this.quickPassDeviceToken = quickPassDeviceToken;
	}
}
