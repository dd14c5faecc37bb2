package com.talrinor.payment.quanotor.widget.edit;

public class TipContent {
	public java.lang.Object titleResId;
	public java.lang.Object descResId;
	public java.lang.Object iconResId;
	public java.lang.Object titleRes;
	public java.lang.Object descRes;
}
