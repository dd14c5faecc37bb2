/*
 * Base request for this module: sets the lop DN to the module's service string and counts a
 * success code of 1 as success; the one-argument constructor passes a null class.
 */
package com.jd.mrd.jdhelp.daychange.base;

import android.content.Context;

import com.jd.mrd.jdhelp.base.net.JDHelpRequestBean;

public class DayChangeRequestBean extends JDHelpRequestBean {

	public DayChangeRequestBean(Context context, Class<?> clazz) {
		super(context, clazz);
		this.setLopDn("daychange.service.example");
		this.setSuccessCode(1);
	}
	public DayChangeRequestBean(Context context) {
		this(context, null);
	}
}
