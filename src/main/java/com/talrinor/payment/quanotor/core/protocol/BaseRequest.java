/*
 * Request parameter base that fills the common header fields from RunningContext when it is
 * constructed. It also adds an eight-letter random nonce and the current time in milliseconds, and
 * its onEncrypt changes nothing.
 */
package com.talrinor.payment.quanotor.core.protocol;

import com.branorio.network.protocol.RequestParam;
import com.talrinor.payment.quanotor.core.RunningContext;

import java.security.SecureRandom;

/**
 * 收银台请求参数基类，构造时填好公共头部
 */
public class BaseRequest extends RequestParam {
	private static final long serialVersionUID = 1L;

	// 公共头部
	public String clientName = RunningContext.CLIENT_NAME;
	public String protocolVersion = RunningContext.PROTOCOL_VERSION;
	public String clientVersion = RunningContext.getClientVersion();
	public String deviceId = RunningContext.getDeviceId();
	public String localIP = RunningContext.LOCAL_IP;
	public String macAddress = RunningContext.getsMacAdress();
	/**
	 * Field initializers run at each construction, so every request gets a fresh nonce and
	 * timestamp.
	 */
	public String nonceStr = randomString();
	public String timeStamp = String.valueOf(System.currentTimeMillis());
	public String appSource = RunningContext.APP_SOURCE;

	protected String randomString() {
		SecureRandom random = new SecureRandom();
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			// Each character is one of the 26 lowercase letters, picked by SecureRandom; for
			// example, nextInt returning 2 gives 'c'.
			str.append((char) ('a' + random.nextInt(26)));
		}
		return str.toString();
	}

	/**
	 * Empty override, so the fields stay as they are.
	 */
	@Override
	protected void onEncrypt() {
	}

	public String getAppSource() {
		return appSource;
	}
}
