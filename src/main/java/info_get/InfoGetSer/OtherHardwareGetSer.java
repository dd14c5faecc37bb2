/*
 * Packs six android.os.Build identifiers into a JSON object. These are fixed per build, so every
 * call returns the same values.
 */
package info_get.InfoGetSer;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他硬件信息（来自 android.os.Build）
 */
public enum OtherHardwareGetSer {
	INSTANCE;

	public JSONObject getInfo() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("board", Build.BOARD);
		json.put("hardware", Build.HARDWARE);
		json.put("bootloader", Build.BOOTLOADER);
		json.put("product", Build.PRODUCT);
		json.put("device", Build.DEVICE);
		json.put("fingerprint", Build.FINGERPRINT);
		return json;
	}
}
