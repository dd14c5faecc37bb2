/*
 * Holds a static NUMBER keyboard mode value declared as a plain Object.
 */
package com.talrinor.payment.quanotor.widget;

public class KeyboardMode {
	public static Object NUMBER;
}
