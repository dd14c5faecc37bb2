/*
 * Serializable label and description pair for one goods entry, as listed in PayResponse.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String desc;
	public String label;
}
