/*
 * Plain holder of five public untyped fields, with no logic.
 */
package com.talrinor.payment.quanotor.widget.edit;

public class TipContent {
	public Object titleResId;
	public Object descResId;
	public Object iconResId;
	public Object titleRes;
	public Object descRes;
}
