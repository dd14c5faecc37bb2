package com.selroza.risk.assist.info.certInfo_get.tyrell.entity;

/**
 * 设备标识信息（mac、imei、androidId、序列号、机型、分辨率、CPU），由 Builder 构建
 */
public class TyrellInfoDao {
	private final String mac;
	private final String imei;
	private final String androidId;
	private final String serial;
	private final String model;
	private final String resolution;
	private final String cpuInfo;

	private TyrellInfoDao(Builder builder) {
		this.mac = builder.mac;
		this.imei = builder.imei;
		this.androidId = builder.androidId;
		this.serial = builder.serial;
		this.model = builder.model;
		this.resolution = builder.resolution;
		this.cpuInfo = builder.cpuInfo;
	}

	public String getMac() {
		return mac;
	}

	public String getImei() {
		return imei;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getSerial() {
		return serial;
	}

	public String getModel() {
		return model;
	}

	public String getResolution() {
		return resolution;
	}

	public String getCpuInfo() {
		return cpuInfo;
	}

	public static class Builder {
		private String mac = "";
		private String imei = "";
		private String androidId = "";
		private String serial = "";
		private String model = "";
		private String resolution = "";
		private String cpuInfo = "";

		public Builder mac(String mac) {
			this.mac = mac;
			return this;
		}

		public Builder imei(String imei) {
			this.imei = imei;
			return this;
		}

		public Builder androidId(String androidId) {
			this.androidId = androidId;
			return this;
		}

		public Builder serial(String serial) {
			this.serial = serial;
			return this;
		}

		public Builder model(String model) {
			this.model = model;
			return this;
		}

		public Builder resolution(String resolution) {
			this.resolution = resolution;
			return this;
		}

		public Builder cpuInfo(String cpuInfo) {
			this.cpuInfo = cpuInfo;
			return this;
		}

		public TyrellInfoDao build() {
			return new TyrellInfoDao(this);
		}
	}
}
