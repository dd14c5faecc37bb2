/*
 * Keeps one Context in a static field and answers whether the active network is connected.
 */
package com.talrinor.maframe.are;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 运行环境：保存应用 Context，检查网络
 */
public class RunningEnvironment {
	public static Context sAppContext;

	public static void init(Context context) {
		if (context != null) {
			// Stores the application context when there is one, or else the context given; a null
			// argument leaves the previous value in place.
			sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	public static void init(Application application) {
		init((Context) application);
	}

	/**
	 * @return 当前是否有可用网络
	 */
	public static boolean checkNetWork() {
		// Before init, and on any exception, the answer is false.
		if (sAppContext == null) {
			return false;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}
}
