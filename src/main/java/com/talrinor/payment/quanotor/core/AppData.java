/*
 * Serializable app settings that hold one flag, disableToast, which is false by default.
 */
package com.talrinor.payment.quanotor.core;

import java.io.Serializable;

public class AppData implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean disableToast;
}
