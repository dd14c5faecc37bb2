/*
 * Device record with six Object-typed fields, getters only and no setters. Nothing in this class
 * assigns the fields, so a new instance returns null from every getter.
 */
package com.selroza.risk.assist.info.info_get.InfoGetModel;

public class DeviceInfo {
	private Object jsonData;
	private Object imei;
	private Object android_id;
	private Object mac_address;
	private Object serialno;
	private Object local_ip;

	public Object getJsonData() {
		return jsonData;
	}

	public Object getImei() {
		return imei;
	}

	public Object getAndroid_id() {
		return android_id;
	}

	public Object getMac_address() {
		return mac_address;
	}

	public Object getSerialno() {
		return serialno;
	}

	public Object getLocal_ip() {
		return local_ip;
	}
}
