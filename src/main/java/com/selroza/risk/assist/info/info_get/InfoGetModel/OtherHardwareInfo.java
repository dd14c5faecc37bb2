/*
 * Model built from two strings or none; it declares nothing else.
 */
package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class OtherHardwareInfo {
	public OtherHardwareInfo(String text, String text2) {
	}

	public OtherHardwareInfo() {
	}
}
