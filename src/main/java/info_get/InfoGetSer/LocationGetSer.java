/*
 * Looks up the newest last-known position across the enabled location providers and returns its
 * coordinates as strings. No fix is requested, so the result can be stale. Null means there is no
 * LocationManager or no provider has a cached position.
 */
package info_get.InfoGetSer;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 最近一次已知位置（各定位源中最新的一个）；无权限时抛出 SecurityException，无位置时为 null
 */
public enum LocationGetSer {
	INSTANCE;

	public JSONObject getInfo(Context context) throws JSONException {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		Location best = null;
		// true limits the list to providers that are currently enabled. Disabled ones are skipped
		// even if they hold an older fix.
		List<String> providers = lm.getProviders(true);
		for (String p : providers) {
			Location l = lm.getLastKnownLocation(p);
			// A strictly greater timestamp wins. With equal times the provider seen first in the
			// list is kept.
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		if (best == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		// Numbers go in as strings, so the receiver gets text such as "39.9" rather than JSON
		// numbers.
		json.put("latitude", String.valueOf(best.getLatitude()));
		json.put("longitude", String.valueOf(best.getLongitude()));
		json.put("accuracy", String.valueOf(best.getAccuracy()));
		json.put("provider", best.getProvider());
		return json;
	}
}
