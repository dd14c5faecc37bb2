/*
 * Serializable public-field entry param of merchant, order, source, extra info and sign strings;
 * CounterProcessor keeps one.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class JDPOpenPayParam implements Serializable {
	public String merchant;
	public String orderId;
	public String source;
	public String extraInfo;
	public String sign;
}
