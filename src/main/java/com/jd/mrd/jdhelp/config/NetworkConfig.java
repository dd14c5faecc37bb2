/*
 * Holds fixed connect and read timeout values and looks up gateway values by key. The host is read
 * from ApiConstants at each call, so a gateway change made there shows up in later calls.
 */
package com.jd.mrd.jdhelp.config;

import android.net.Uri;

import com.jd.mrd.jdhelp.constant.ApiConstants;

/**
 * 网络设置：连接、读取超时，以及从当前网关地址取出的值
 */
public class NetworkConfig {

	public static final int CONNECT_TIMEOUT = 15000;

	public static final int READ_TIMEOUT = 30000;

	/**
	 * 当前网关地址：类加载时取 ApiConstants.getGatewayUrl()，此后“设置网关”保存选择
	 * （PreferenceHelper.setSelectedUrl）时随之更新
	 */
	public static String gatewayUrl = ApiConstants.getGatewayUrl();

	/**
	 * key 为 "host" 时返回当前网关地址（ApiConstants.getGatewayUrl()）的主机名，其他 key 返回 null
	 */
	public static String getValue(String key) {
		if ("host".equals(key)) {
			// Parses ApiConstants.getGatewayUrl() on each call rather than reading the gatewayUrl
			// field here, which is only filled once when the class loads.
			return Uri.parse(ApiConstants.getGatewayUrl()).getHost();
		}
		return null;
	}
}
