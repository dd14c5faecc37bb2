package com.talrinor.payment.quanotor.widget.input;

public class ScaleProxy {
	public static boolean enabled;

	public static java.lang.Object of(android.view.View paramView) {
		return null;
	}
}
