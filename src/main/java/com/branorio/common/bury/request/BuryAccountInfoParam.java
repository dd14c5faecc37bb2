package com.branorio.common.bury.request;

public class BuryAccountInfoParam {
	private String userIdIdentifer;
	private String quickPassDeviceToken;

	public void initUUID(String uuid) {
	}

	public void setUserIdIdentifer(String userIdIdentifer) {
		this.userIdIdentifer = userIdIdentifer;
	}

	public void setQuickPassDeviceToken(String quickPassDeviceToken) {
		this.quickPassDeviceToken = quickPassDeviceToken;
	}
}
