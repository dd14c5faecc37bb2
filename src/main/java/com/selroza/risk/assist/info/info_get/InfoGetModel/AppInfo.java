/*
 * Model with a two-string constructor, an empty constructor and toJSON.
 */
package com.selroza.risk.assist.info.info_get.InfoGetModel;

import org.json.JSONObject;

public class AppInfo {
	public AppInfo(String text, String text2) {
	}

	public AppInfo() {
	}

	public JSONObject toJSON() {
		return null;
	}
}
