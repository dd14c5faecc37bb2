package com.quanotor.payment.generalflow.widget.edit;

public class TipContent {
	public java.lang.Object titleId;
	public java.lang.Object descId;
	public java.lang.Object iconRes;
	public java.lang.Object titleRes;
	public java.lang.Object descriptionRes;
	public java.lang.Object descRes;
}
