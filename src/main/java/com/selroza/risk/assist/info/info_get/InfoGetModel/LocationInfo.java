/*
 * Model built from four strings or none; it declares nothing else.
 */
package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class LocationInfo {
	public LocationInfo(String text, String text2, String text3, String text4) {
	}

	public LocationInfo() {
	}
}
