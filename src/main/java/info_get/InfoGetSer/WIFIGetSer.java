/*
 * Gets the current Wi-Fi details as a WIFIInfoM from the risk collection package's WIFIGetSer and
 * converts them to JSON.
 */
package info_get.InfoGetSer;

import android.content.Context;

import com.selroza.risk.assist.info.info_get.InfoGetModel.WIFIInfoM;

import org.json.JSONObject;

/**
 * 当前 WIFI 信息，取自风控采集模块；取不到时为 null
 */
public enum WIFIGetSer {
	INSTANCE;

	public JSONObject getInfo(Context context) {
		WIFIInfoM info = com.selroza.risk.assist.info.info_get.InfoGetSer.WIFIGetSer.INSTANCE.getWifiInfoObject(context);
		// Null from the collector passes through as null, so callers must check before use.
		return info == null ? null : info.toJSON();
	}
}
