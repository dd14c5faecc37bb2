/*
 * Adds device checks used before an e-signature: the primary CPU ABI and the platform SDK level,
 * both read from android.os.Build.
 */
package com.jd.mrd.jdhelp.express3pl.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * 电子签名前的机型检查：CPU 架构和系统版本
 */
public class DeviceUtils extends com.jd.mrd.common.device.DeviceUtils {

	/**
	 * 主 CPU 架构，例如 armeabi-v7a、x86；取不到时为空串
	 */
	@SuppressWarnings("deprecation")
	public static String getCpuAbi() {
		String abi = null;
		// On API 21 and later the first supported ABI is the preferred one; earlier releases only
		// have CPU_ABI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
			abi = Build.SUPPORTED_ABIS[0];
		}
		if (TextUtils.isEmpty(abi)) {
			abi = Build.CPU_ABI;
		}
		// Never returns null, so callers can compare the result without a null check.
		return abi == null ? "" : abi;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
