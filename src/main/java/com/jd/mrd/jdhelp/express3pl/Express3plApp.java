/*
 * Process-wide singleton that records whether the electronic-signature SDK is usable.
 * isSignInitError initializes lazily through MrdApplication when nobody has called initSign yet.
 * initSign runs its body at most once, because it marks itself done before trying.
 */
package com.jd.mrd.jdhelp.express3pl;

import android.content.Context;
import android.text.TextUtils;

import cn.com.belnovio.pki.api.android.config.SysConfig;

import com.jd.mrd.mrdframework.core.MrdApplication;

/**
 * 三方快递模块的全局状态：电子签名 SDK 的初始化结果。
 * 第一次用到时按应用 Context 初始化签名配置（SysConfig），读不到应用标识或加密证书即为初始化失败。
 */
public class Express3plApp {

	public static final Express3plApp app = new Express3plApp();

	private boolean signInitialized = false;

	private boolean signInitError = false;

	private Express3plApp() {
	}

	/**
	 * 初始化电子签名配置，只做一次
	 */
	public synchronized void initSign(Context context) {
		if (signInitialized) {
			return;
		}
		// Set before the attempt, so a failed initialization is not retried; the error flag stays
		// true for the rest of the process.
		signInitialized = true;
		try {
			SysConfig config = SysConfig.getInstance();
			// Prefers the application context, so the SDK config does not hold on to an Activity.
			config.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
			// Initialization counts as failed when the application id property is empty or no
			// encryption certificate was loaded.
			signInitError = TextUtils.isEmpty(config.getProperties(SysConfig.APPLICATION_ID))
					|| config.getEncryptCert() == null;
		} catch (Exception e) {
			e.printStackTrace();
			signInitError = true;
		}
	}

	/**
	 * 电子签名 SDK 是否初始化失败（失败时不能签名）
	 */
	public boolean isSignInitError() {
		if (!signInitialized) {
			MrdApplication context = MrdApplication.getInstance();
			// Without an application instance it reports an error but leaves signInitialized
			// false, so a later call can still initialize.
			if (context == null) {
				return true;
			}
			initSign(context);
		}
		return signInitError;
	}
}
