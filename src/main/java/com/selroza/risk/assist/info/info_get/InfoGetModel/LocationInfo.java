package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class LocationInfo {
	public LocationInfo(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) {
	}

	public LocationInfo() {
	}
}
