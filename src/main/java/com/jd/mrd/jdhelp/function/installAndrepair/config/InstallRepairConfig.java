/*
 * Holds module-wide static settings. All three endpoints resolve to the same gateway URL, and the
 * alias switches between online and test through isOnline. Mutable static fields carry the
 * signed-in engineer and the last-seen order sets, which every page shares.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.config;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;

import java.util.HashSet;

/**
 * 安装维修模块的配置：网关地址、别名、应用id，和登录后保存的工程师信息。
 */
public class InstallRepairConfig {

	/** 线上环境（欢迎页按偏好设置写入） */
	public static boolean isOnline = true;

	public static String deviceId = "";

	public static String userName = "";

	public static String engineerAccount = "";

	/** 上次显示的安装单、维修单，用来标出新单 */
	public static final HashSet<OrderInfo> lastInstallOrders = new HashSet<OrderInfo>();

	/**
	 * Looking up an order in these sets relies on OrderInfo's equals and hashCode.
	 */
	public static final HashSet<OrderInfo> lastRepairOrders = new HashSet<OrderInfo>();

	public static String getUrl() {
		return ApiConstants.getGatewayUrl();
	}

	public static String getUploadUrl() {
		return ApiConstants.getGatewayUrl();
	}

	public static String getImageUrl() {
		return ApiConstants.getGatewayUrl();
	}

	/** 回调 tag 的前缀：请求地址 */
	public static String getTagPrefix() {
		// Callback tags therefore start with the gateway URL.
		return getUrl();
	}

	public static String getAlias() {
		// isOnline is read on each call, so changing it changes the alias at once.
		return isOnline ? "OnLine" : "TestBJ";
	}

	public static String getAppId() {
		return BaseConstants.getAppId();
	}
}
