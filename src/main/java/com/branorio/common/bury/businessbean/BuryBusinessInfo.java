package com.branorio.common.bury.businessbean;

public class BuryBusinessInfo {
	public java.lang.String sdkName;
	public java.lang.String sdkVersion;
	public java.lang.String userIdIdentifer;
	public java.lang.String uuid;
}
