/*
 * Public Object fields that TipDialog copies field by field.
 */
package com.quanotor.payment.generalflow.widget.edit;

public class TipContent {
	public Object titleId;
	public Object descId;
	public Object iconRes;
	public Object titleRes;
	public Object descriptionRes;
	public Object descRes;
}
