/*
 * Serializable holder for an action: a Name, which may be one of the four string constants, plus
 * an H5Url config and an extra value.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class ActionInfo implements Serializable {
	public static String RELOAD = "RELOAD";

	public static String CUSTOM = "CUSTOM";

	public static String FINISH = "FINISH";

	public static String NONE = "NONE";

	public String Name;

	public UrlConfig H5Url;

	public String extraValue;

}
