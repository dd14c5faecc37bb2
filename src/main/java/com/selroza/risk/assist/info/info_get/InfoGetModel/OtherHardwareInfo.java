package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class OtherHardwareInfo {
	public OtherHardwareInfo(java.lang.String arg0, java.lang.String arg1) {
	}

	public OtherHardwareInfo() {
	}
}
