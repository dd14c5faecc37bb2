/*
 * Cell record filled through setters: integer cell id and location area code, plus string network
 * code, country code and radio type. It has no getters.
 */
package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class CellInfo {
	private int cellId;
	private int locationAreaCode;
	private String mobileNetworkCode;
	private String mobileCountryCode;
	private String radioType;

	/**
	 * Setters store values as given, with no range checks.
	 */
	public void setCellId(int baseStationId) {
		this.cellId = baseStationId;
	}

	public void setLocationAreaCode(int networkId) {
		this.locationAreaCode = networkId;
	}

	public void setMobileNetworkCode(String mobileNetworkCode) {
		this.mobileNetworkCode = mobileNetworkCode;
	}

	public void setMobileCountryCode(String mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}

	public void setRadioType(String radioType) {
		this.radioType = radioType;
	}
}
