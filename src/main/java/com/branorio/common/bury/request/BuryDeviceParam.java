package com.branorio.common.bury.request;

import android.content.Context;

public class BuryDeviceParam {
	private String tag;
	private String sdkName;
	private String sdkVersion;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void initDeviceInfo(Context mContext) {
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
}
