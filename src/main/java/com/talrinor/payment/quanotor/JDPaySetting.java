/*
 * Stores the host app's context and name in RunningContext statics and, when the context is an
 * Application, also calls RunningContext.init. A null context does nothing, and a null name is
 * stored as an empty string.
 */
package com.talrinor.payment.quanotor;

import android.app.Application;
import android.content.Context;

import com.talrinor.payment.quanotor.core.RunningContext;

/**
 * 支付 SDK 初始化：保存接入方应用的 Context 和名称
 */
public class JDPaySetting {

	public static void init(Context context, String appName) {
		if (context == null) {
			return;
		}
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		RunningContext.sAppContext = app;
		RunningContext.GLOABLE_NAME = appName == null ? "" : appName;
		if (app instanceof Application) {
			RunningContext.init((Application) app);
		}
	}
}
