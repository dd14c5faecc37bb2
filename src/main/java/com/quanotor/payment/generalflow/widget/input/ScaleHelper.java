package com.quanotor.payment.generalflow.widget.input;

public class ScaleHelper {
	public static boolean enabled;
	private float scale;

	public static com.selroza.datacollector.DeviceInfo getInstance(android.view.View view) {
		return null;
	}

	public static com.quanotor.payment.generalflow.widget.input.ScaleHelper get(android.view.View view) {
		return null;
	}

	public float getScale() {
		return scale;
	}
}
