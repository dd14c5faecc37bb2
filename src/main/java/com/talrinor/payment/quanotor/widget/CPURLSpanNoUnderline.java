/*
 * Plain class built with or without a text argument; it keeps no state.
 */
package com.talrinor.payment.quanotor.widget;

public class CPURLSpanNoUnderline {
	public CPURLSpanNoUnderline(String text) {
	}

	public CPURLSpanNoUnderline() {
	}
}
