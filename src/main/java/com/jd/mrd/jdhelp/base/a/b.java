package com.jd.mrd.jdhelp.base.a;

import com.jd.mrd.jdhelp.base.util.BaseConstants;

import java.util.HashMap;

/**
 * 另一名称（express3pl 的请求 bean 用）：网关地址、请求头、appId 和公共参数，取自 BaseConstants。
 */
public class b {

	/**
	 * 网关地址，同 BaseConstants.getRequestUrl()
	 */
	public static String lI() {
		return BaseConstants.getRequestUrl();
	}

	/**
	 * 应用标识，同 BaseConstants.getAppId()
	 */
	public static String b() {
		return BaseConstants.getAppId();
	}

	/**
	 * 公共业务参数，同 BaseConstants.getCommonParams()
	 */
	public static HashMap<String, String> c() {
		return BaseConstants.getCommonParams();
	}

	/**
	 * 请求头，同 BaseConstants.getHeaderMap()
	 */
	public static HashMap<String, String> d() {
		return BaseConstants.getHeaderMap();
	}
}
