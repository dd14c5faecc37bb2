/*
 * Holds a static enabled flag and a per-instance scale read by getScale; the static lookups take a
 * View.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.view.View;

import com.selroza.datacollector.DeviceInfo;

public class ScaleHelper {
	public static boolean enabled;
	private float scale;

	public static DeviceInfo getInstance(View view) {
		return null;
	}

	public static ScaleHelper get(View view) {
		return null;
	}

	public float getScale() {
		return scale;
	}
}
