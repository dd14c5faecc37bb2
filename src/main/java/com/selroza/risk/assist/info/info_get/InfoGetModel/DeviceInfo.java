package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class DeviceInfo {
	private java.lang.Object jsonData;
	private java.lang.Object imei;
	private java.lang.Object android_id;
	private java.lang.Object mac_address;
	private java.lang.Object serialno;
	private java.lang.Object local_ip;

	public java.lang.Object getJsonData() {
		return jsonData;
	}

	public java.lang.Object getImei() {
		return imei;
	}

	public java.lang.Object getAndroid_id() {
		return android_id;
	}

	public java.lang.Object getMac_address() {
		return mac_address;
	}

	public java.lang.Object getSerialno() {
		return serialno;
	}

	public java.lang.Object getLocal_ip() {
		return local_ip;
	}
}
