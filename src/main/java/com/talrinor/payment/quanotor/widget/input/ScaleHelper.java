package com.talrinor.payment.quanotor.widget.input;

public class ScaleHelper {
	public static boolean needsProxy;

	public static java.lang.Object wrap(android.view.View view) {
		return null;
	}
}
