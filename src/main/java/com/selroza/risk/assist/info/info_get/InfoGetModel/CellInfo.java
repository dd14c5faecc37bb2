package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class CellInfo {
	private int cellId;
	private int locationAreaCode;
	private java.lang.String mobileNetworkCode;
	private java.lang.String mobileCountryCode;
	private java.lang.String radioType;

	public void setCellId(int baseStationId) {
		this.cellId = baseStationId;
	}

	public void setLocationAreaCode(int networkId) {
		this.locationAreaCode = networkId;
	}

	public void setMobileNetworkCode(java.lang.String arg0) {
		this.mobileNetworkCode = arg0;
	}

	public void setMobileCountryCode(java.lang.String arg0) {
		this.mobileCountryCode = arg0;
	}

	public void setRadioType(java.lang.String arg0) {
		this.radioType = arg0;
	}
}
