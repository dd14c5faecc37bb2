/*
 * Serializable holder of an order's app id and pay parameter string.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

public class CPOrderPayParam<T> implements Serializable {
	public String payParam;
	public String appId;
}
