package com.jd.mrd.jdhelp.view;

import com.jd.mrd.jdhelp.constant.ApiConstants;

/**
 * 服务地址：“设置网关”画面选定的网关地址。
 */
public class ServerConfig {

	/**
	 * Reads ApiConstants.getGatewayUrl on every call; nothing is stored here.
	 */
	public static String getServerUrl() {
		return ApiConstants.getGatewayUrl();
	}
}
