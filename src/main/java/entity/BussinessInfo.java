/*
 * Carries the business and user values for one face check as an object that exposes only getters.
 * Callers set values on the nested Builder through chained methods, then call build(). build()
 * passes the builder to the private constructor, which copies all thirteen builder fields into the
 * instance. Because the fields are package-private, other classes in the entity package can also
 * read them directly.
 */
package entity;

import info_get.InfoGetModel.DeviceInfo;

public class BussinessInfo {
	/** 应用标识 **/
	String AppName = "";
	/** 应用密钥 **/
	String AppAuthorityKey = "";
	/** 接入业务方标识 **/
	String VerifyBusinessType = "";

	String BusinessId = "";
	/** 照片类型 **/
	String PhotoType = "";

	String ip = "";

	String bizScene = "";

	String sessionId = "";

	String LoginKey = "";

	String Pin = "";

	String name = "";

	String idCard = "";

	/** 设备信息 **/
	DeviceInfo ShieldInfo;


	/**
	 * The constructor overwrites the "" field defaults with the builder's values, so any builder
	 * value left unset arrives here as null rather than as an empty string.
	 */
	private BussinessInfo(Builder builder) {
		this.AppName = builder.appName;
		this.AppAuthorityKey = builder.appAuthorityKey;
		this.VerifyBusinessType = builder.verifyBusinessType;
		this.BusinessId = builder.businessId;
		this.LoginKey = builder.loginKey;
		this.ShieldInfo = builder.shieldInfo;
		this.PhotoType = builder.photoType;
		this.ip = builder.ip;
		this.bizScene = builder.bizScene;
		this.sessionId = builder.sessionId;
		this.Pin = builder.pin;
		this.name = builder.name;
		this.idCard = builder.idCard;
	}

	public String getAppName() {
		return AppName;
	}

	public String getAppAuthorityKey() {
		return AppAuthorityKey;
	}

	public String getVerifyBusinessType() {
		return VerifyBusinessType;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public String getLoginKey() {
		return LoginKey;
	}

	/**
	 * Returns the same DeviceInfo object that was handed to the builder; it is stored by
	 * reference, so later changes to that object show through this getter.
	 */
	public DeviceInfo getShieldInfo() {
		return ShieldInfo;
	}

	public String getPhotoType() {
		return PhotoType;
	}

	public String getIp() {
		return ip;
	}

	public String getPin() {
		return Pin;
	}

	public String getBizScene() {
		return bizScene;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getName() {
		return name;
	}

	public String getIdCard() {
		return idCard;
	}

	/**
	 * Every builder field starts as null, and each setter returns the builder itself, so calls can
	 * be chained before build().
	 */
	public static final class Builder {
		/** 应用标识 **/
		private String appName;
		/** 应用密钥 **/
		private String appAuthorityKey;
		/** 接入业务方标识 **/
		private String verifyBusinessType;

		private String businessId;
		/** 照片类型 **/
		private String photoType;

		private String bizScene;
		/** 登录Pin **/
		private String pin;

		private String name;

		private String idCard;

		/** 用户登录的PIN标记(LoginKey) **/
		private String loginKey;
		/** 设备信息 **/
		private DeviceInfo shieldInfo;

		private String ip;

		private String sessionId;

		/**
		 * The constructor takes no arguments; the builder is filled only through its setter
		 * methods.
		 */
		public Builder() {
		}

		public Builder appName(String appName) {
			this.appName = appName;
			return this;
		}

		public Builder appAuthorityKey(String val) {
			this.appAuthorityKey = val;
			return this;
		}

		public Builder verifyBusinessType(String verifyBusinessType) {
			this.verifyBusinessType = verifyBusinessType;
			return this;
		}

		public Builder businessId(String businessId) {
			this.businessId = businessId;
			return this;
		}

		public Builder loginKey(String loginKey) {
			this.loginKey = loginKey;
			return this;
		}

		public Builder shieldInfo(DeviceInfo shieldInfo) {
			this.shieldInfo = shieldInfo;
			return this;
		}

		public Builder photoType(String photoType) {
			this.photoType = photoType;
			return this;
		}

		public Builder bizScene(String bizScene) {
			this.bizScene = bizScene;
			return this;
		}

		public Builder pin(String pin) {
			this.pin = pin;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder idCard(String idCard) {
			this.idCard = idCard;
			return this;
		}

		/**
		 * Each call creates a new BussinessInfo from the builder's current values, so one builder
		 * can produce several instances, and changing it afterwards does not affect instances
		 * already built.
		 */
		public BussinessInfo build() {
			return new BussinessInfo(this);
		}
	}
}
