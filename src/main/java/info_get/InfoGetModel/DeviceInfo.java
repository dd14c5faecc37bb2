/*
 * Holds one device's collected attributes as plain strings and turns them into a JSON object for
 * upload. Values are filled through the setters, and getJsonData then copies every field into the
 * object under a key spelled exactly like the field name. toJson is getJsonData serialized to
 * text. Nothing is checked or normalized on the way in, so the JSON carries whatever the setters
 * received, with null turned into an empty string.
 */
package info_get.InfoGetModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息：DataCollectManager 采集的各项属性，getJsonData()/toJson() 给出上报用的 JSON
 */
public class DeviceInfo {
	/**
	 * Every attribute is a String, including yes/no flags and structured data. A caller must
	 * therefore put any score, JSONObject or number into text before calling the setter.
	 */
	private String serial;
	private String appId;
	private String appName;
	private String appVersion;
	private String deviceType;
	private String fcuuid;
	private String language;
	private String localIp;
	private String networkType;
	private String platform;
	private String resolution;
	private String sdkVersion;
	private String timeZone;
	private String uploadType;
	private String uuid;
	private String osVersion;
	private String mac;
	private String imei;
	private String imsi;
	private String os;
	private String androidId;
	private String isRoot;
	private String isVirtualMachine;
	private String cellInfo;
	private String cpuInfo;
	private String location;
	private String wifiInfo;
	private String otherHardwareInfo;
	private String deviceId;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getFcuuid() {
		return fcuuid;
	}

	public void setFcuuid(String fcuuid) {
		this.fcuuid = fcuuid;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLocalIp() {
		return localIp;
	}

	public void setLocalIp(String localIp) {
		this.localIp = localIp;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getUploadType() {
		return uploadType;
	}

	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	/**
	 * A String rather than a boolean, so the JSON value is whatever text the caller chose, or ""
	 * when unset.
	 */
	public String getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(String isRoot) {
		this.isRoot = isRoot;
	}

	public String getIsVirtualMachine() {
		return isVirtualMachine;
	}

	/**
	 * VirtualMachineDetect.check returns an int from 0 to 10, so that score has to become text
	 * before it is stored here.
	 */
	public void setIsVirtualMachine(String isVirtualMachine) {
		this.isVirtualMachine = isVirtualMachine;
	}

	public String getCellInfo() {
		return cellInfo;
	}

	/**
	 * The info collectors return JSONObject values; stored here as a String, such a value lands in
	 * getJsonData's output as one quoted string rather than a nested object.
	 */
	public void setCellInfo(String cellInfo) {
		this.cellInfo = cellInfo;
	}

	public String getCpuInfo() {
		return cpuInfo;
	}

	public void setCpuInfo(String cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getWifiInfo() {
		return wifiInfo;
	}

	public void setWifiInfo(String wifiInfo) {
		this.wifiInfo = wifiInfo;
	}

	public String getOtherHardwareInfo() {
		return otherHardwareInfo;
	}

	public void setOtherHardwareInfo(String otherHardwareInfo) {
		this.otherHardwareInfo = otherHardwareInfo;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 各字段组成的 JSON 对象，空字段写为 ""
	 */
	public JSONObject getJsonData() {
		// A new object is built on every call, so later setter calls show up in the next
		// getJsonData or toJson result and never in one already returned.
		JSONObject json = new JSONObject();
		try {
			// Each of the 29 keys is always written. An unset field becomes "" instead of being
			// left out, so the receiver always gets the same key set.
			json.put("serial", serial == null ? "" : serial);
			json.put("appId", appId == null ? "" : appId);
			json.put("appName", appName == null ? "" : appName);
			json.put("appVersion", appVersion == null ? "" : appVersion);
			json.put("deviceType", deviceType == null ? "" : deviceType);
			json.put("fcuuid", fcuuid == null ? "" : fcuuid);
			json.put("language", language == null ? "" : language);
			json.put("localIp", localIp == null ? "" : localIp);
			json.put("networkType", networkType == null ? "" : networkType);
			json.put("platform", platform == null ? "" : platform);
			json.put("resolution", resolution == null ? "" : resolution);
			json.put("sdkVersion", sdkVersion == null ? "" : sdkVersion);
			json.put("timeZone", timeZone == null ? "" : timeZone);
			json.put("uploadType", uploadType == null ? "" : uploadType);
			json.put("uuid", uuid == null ? "" : uuid);
			json.put("osVersion", osVersion == null ? "" : osVersion);
			json.put("mac", mac == null ? "" : mac);
			json.put("imei", imei == null ? "" : imei);
			json.put("imsi", imsi == null ? "" : imsi);
			json.put("os", os == null ? "" : os);
			json.put("androidId", androidId == null ? "" : androidId);
			json.put("isRoot", isRoot == null ? "" : isRoot);
			json.put("isVirtualMachine", isVirtualMachine == null ? "" : isVirtualMachine);
			json.put("cellInfo", cellInfo == null ? "" : cellInfo);
			json.put("cpuInfo", cpuInfo == null ? "" : cpuInfo);
			json.put("location", location == null ? "" : location);
			json.put("wifiInfo", wifiInfo == null ? "" : wifiInfo);
			json.put("otherHardwareInfo", otherHardwareInfo == null ? "" : otherHardwareInfo);
			json.put("deviceId", deviceId == null ? "" : deviceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public String toJson() {
		// Serializes a freshly built object, so each call reflects the fields' current values.
		return getJsonData().toString();
	}
}
