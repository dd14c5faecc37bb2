/*
 * Request bean preset for this module: both constructors choose the host for the current
 * environment and set 1 as the success code.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.base;

import android.content.Context;

import com.jd.mrd.jdhelp.base.net.JDHelpRequestBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;

public class PreWarehouseRequestBean extends JDHelpRequestBean {

	public PreWarehouseRequestBean(Context context) {
		this(context, null);
	}

	public PreWarehouseRequestBean(Context context, Class<?> clazz) {
		super(context, clazz);
		StringBuilder stringBuilder = new StringBuilder();
		// Develop mode is checked first, so it wins over pre-online when both are true; if neither
		// is set, the last host is used.
		stringBuilder.append(CommonBase.isDevelopMode() ? "test.delivery.example" : CommonBase.isPreOnline() ? "uat.delivery.example" : "delivery.example");
		setLopDn(stringBuilder.toString());
		setSuccessCode(1);
	}

}
