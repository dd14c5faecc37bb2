package com.talrinor.payment.quanotor.counter.entity;

public class JDPOpenPayParam implements java.io.Serializable {
	public java.lang.String merchant;
	public java.lang.String orderId;
	public java.lang.String source;
	public java.lang.String extraInfo;
	public java.lang.String sign;
}
