package com.branorio.common.bury.request;

public class BuryDeviceParam {
	private java.lang.String tag;
	private java.lang.String sdkName;
	private java.lang.String sdkVersion;

	public void setTag(java.lang.String arg0) {
		this.tag = arg0;
	}

	public void initDeviceInfo(android.content.Context mContext) {
	}

	public void setSdkName(java.lang.String sdkName) {
		this.sdkName = sdkName;
	}

	public void setSdkVersion(java.lang.String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
}
