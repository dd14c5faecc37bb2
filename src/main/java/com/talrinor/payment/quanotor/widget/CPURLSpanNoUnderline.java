package com.talrinor.payment.quanotor.widget;

public class CPURLSpanNoUnderline {
	public CPURLSpanNoUnderline(java.lang.String arg0) {
	}

	public CPURLSpanNoUnderline() {
	}
}
