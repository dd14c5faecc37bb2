/*
 * Builds full URLs by joining a RunningContext base address and a path so that exactly one slash
 * sits between them. Each resolver picks the base for one group of interfaces, and resolveCounter
 * switches its base on JDPay.isAccess. A null base or null path is handled as empty.
 */
package com.talrinor.payment.quanotor.core.protocol;

import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.core.RunningContext;

/**
 * 按接口所属的服务拼出完整地址
 */
public class ProtocolPathResolver {

	private static String join(String base, String path) {
		if (base == null) {
			base = "";
		}
		if (path == null) {
			path = "";
		}
		// When both sides have a slash, one is dropped; for example, "a/" + "/b" gives "a/b".
		if (base.endsWith("/") && path.startsWith("/")) {
			return base + path.substring(1);
		}
		// When neither side has a slash and the base is not empty, one slash is added; for
		// example, "a" + "b" gives "a/b".
		if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
			return base + "/" + path;
		}
		// Exactly one slash, or an empty base: the two are joined as they are; for example, "a/" +
		// "b" gives "a/b", and "" + "b" gives "b".
		return base + path;
	}

	/**
	 * 收银台接口；外部接入时使用外部收银台地址
	 */
	public static String resolveCounter(String path) {
		return join(JDPay.isAccess ? RunningContext.URL_COUNTER_EXTERNAL : RunningContext.URL_COUNTER, path);
	}

	public static String resolveDefault(String path) {
		return join(RunningContext.URL_COUNTER, path);
	}

	/**
	 * 接入、访问控制等网关接口
	 */
	public static String resolveGateway(String path) {
		return join(RunningContext.URL_COUNTER_Prepare, path);
	}

	/**
	 * 短信、H5 地址处理接口
	 */
	public static String resolveMessagePath(String path) {
		// Uses the same base as resolveRoute.
		return join(RunningContext.URL_COUNTER_H5_JUDGE, path);
	}

	/**
	 * 路由判断接口
	 */
	public static String resolveRoute(String path) {
		return join(RunningContext.URL_COUNTER_H5_JUDGE, path);
	}

	/**
	 * 实名、用户信息接口
	 */
	public static String resolveUser(String path) {
		return join(RunningContext.URL_COUNTER_REAL_NAME, path);
	}

	/**
	 * 人脸、短信、证书等安全接口
	 */
	public static String resolveSecurePath(String path) {
		return join(RunningContext.URL_COUNTER_FACE_RECOGNITION, path);
	}
}
