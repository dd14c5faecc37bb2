package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class CPUInfo {
	public CPUInfo(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, java.lang.String arg4) {
	}

	public CPUInfo() {
	}

	public org.json.JSONObject toJSON() {
		return null;
	}
}
