/*
 * Model built from five strings or none, with toJSON declared to return a JSONObject.
 */
package com.selroza.risk.assist.info.info_get.InfoGetModel;

import org.json.JSONObject;

public class CPUInfo {
	public CPUInfo(String text, String text2, String text3, String text4, String text5) {
	}

	public CPUInfo() {
	}

	public JSONObject toJSON() {
		return null;
	}
}
