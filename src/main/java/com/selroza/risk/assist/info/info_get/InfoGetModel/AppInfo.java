package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class AppInfo {
	public AppInfo(java.lang.String arg0, java.lang.String arg1) {
	}

	public AppInfo() {
	}

	public org.json.JSONObject toJSON() {
		return null;
	}
}
