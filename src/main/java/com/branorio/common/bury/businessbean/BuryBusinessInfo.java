package com.branorio.common.bury.businessbean;

public class BuryBusinessInfo {
	public String sdkName;
	public String sdkVersion;
	public String userIdIdentifer;
	public String uuid;
}
