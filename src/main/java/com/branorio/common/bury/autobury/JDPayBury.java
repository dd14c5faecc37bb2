package com.branorio.common.bury.autobury;

import android.content.Context;

import com.branorio.common.bury.request.BuryRequestParam;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * 支付 SDK 的埋点：初始化时记下 SDK、版本和设备信息，每个事件组成一条埋点上报
 */
public class JDPayBury {
	private static final BuryRequestParam buryRequestParam = new BuryRequestParam();
	private static Context appContext;

	public static BuryRequestParam getBuryRequestParam() {
		return buryRequestParam;
	}

	/**
	 * @param context 上下文
	 * @param sdkName SDK 名称
	 * @param sdkVersion SDK 版本
	 */
	public static synchronized void initBury(Context context, String sdkName, String sdkVersion) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		buryRequestParam.initDeviceInfo(appContext, UUID.randomUUID().toString(), sdkName, sdkVersion);
	}

	/**
	 * 通用流程：用登录令牌标识用户
	 */
	public static void initBuryInfo(Context context, Object token) {
		if (token != null) {
			initUserIdIdentifer(token.toString());
		}
	}

	/**
	 * 收银台配置下发的用户标识
	 */
	public static void initUserIdIdentifer(String userIdIdentifier) {
		buryRequestParam.setUserIdIdentifer(userIdIdentifier);
	}

	/**
	 * 当前的埋点公共信息（JSON），交给通用流程
	 */
	public static String getBuryInfoString() {
		return new Gson().toJson(buryRequestParam);
	}

	public static void onEvent(String eventId) {
		onEvent(eventId, null);
	}

	/**
	 * @param eventId 事件
	 * @param eventInfo 事件附带的信息
	 */
	public static synchronized void onEvent(String eventId, String eventInfo) {
		if (appContext == null) {
			return;
		}
		buryRequestParam.initBuryEventParamData(appContext, eventId, eventInfo);
	}
}
