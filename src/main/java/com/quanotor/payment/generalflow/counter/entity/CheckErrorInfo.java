/*
 * One dialog button: its text, its action code in btnLink and whether that link is a URL.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 风控/错误弹框上的一个按钮：文字与动作
 */
public class CheckErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String CONTROL_EMPTY = "NONE";

	public String btnText;
	public String btnLink;
	public boolean isUrl = false;

	/**
	 * True only when btnLink is exactly "NONE"; a null btnLink gives false.
	 */
	public boolean isControlEmpty() {
		return CONTROL_EMPTY.equals(btnLink);
	}
}
