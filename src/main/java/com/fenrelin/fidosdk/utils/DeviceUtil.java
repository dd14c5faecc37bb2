/*
 * Builds the deviceStr value sent to the server. It gathers IMEI, serial, Android ID and MAC into
 * DeviceInfoShort, then encrypts its string form. If nothing is produced, it falls back to a fixed
 * placeholder.
 */
package com.fenrelin.fidosdk.utils;

import android.content.Context;

import com.fenrelin.fidosdk.sdk.DeviceInfoShort;
import com.fenrelin.fidosdk.sdk.EncryptUtil;
import com.fenrelin.fidosdk.sdk.PhoneInfoUtil;

public class DeviceUtil {
	private static final String DEFAULT_INFO = "000000000000000";

	public static String getDeviceInfoRobust(Context context)
	{
		// A null context yields "", not the placeholder, because only non-null contexts reach the
		// fallback.
		if(context == null)
		{
			return "";
		}
		final String short_device_info = getDeviceInfoShort(context);
		// A null or empty encryption result is replaced by DEFAULT_INFO, so callers with a context
		// always get a non-empty string.
		if(short_device_info != null && short_device_info.length() > 0)
		{
			return short_device_info;
		}
		return DEFAULT_INFO;
	}


	private static String getDeviceInfoShort(Context context)
	{
		if(context == null)
		{
			return "";
		}
		DeviceInfoShort obj = new DeviceInfoShort();

		obj.setImei(PhoneInfoUtil.getImei(context));
		obj.setSerial(PhoneInfoUtil.getSerial());
		obj.setAndroidId(PhoneInfoUtil.getAndroidId(context));
		obj.setMac(PhoneInfoUtil.getMac(context));

		final String content = obj.toString();
		if(content == null || content.length() <= 0)
		{
			return DEFAULT_INFO;
		}
		final String result = EncryptUtil.encryptBundle(content);
		return result;
	}
}
