/*
 * Reads the current mobile network from TelephonyManager. The operator code is split into a
 * 3-digit country code and the remaining network code, and the operator name and a radio type are
 * added. Null means there is no telephony service or no usable operator code.
 */
package info_get.InfoGetSer;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动网络信息：国家码、网络码、运营商名与网络类型；无 SIM 信息时为 null
 */
public enum CellGetSer {
	INSTANCE;

	public JSONObject getInfo(Context context) throws JSONException {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		// This is the network the device is registered on, not the SIM. With no registration it is
		// empty, and the check below returns null.
		String operator = tm.getNetworkOperator();
		// Fewer than 4 characters cannot hold a 3-digit country code plus a network code.
		if (operator == null || operator.length() < 4) {
			return null;
		}
		JSONObject json = new JSONObject();
		// Example: "31026" gives country code "310" and network code "26"; a 3-digit network code
		// is kept whole by substring(3).
		json.put("mobileCountryCode", operator.substring(0, 3));
		json.put("mobileNetworkCode", operator.substring(3));
		json.put("operatorName", tm.getNetworkOperatorName());
		// Only CDMA phones report "cdma"; every other phone type, including none, is written as
		// "gsm".
		json.put("radioType", tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? "cdma" : "gsm");
		return json;
	}
}
