/*
 * Carries one of two pairs: a component result (data bytes and result code), set by the public
 * constructor, or a channel outcome (error code and error message bytes), set by channelError. The
 * pair that is not set stays null.
 */
package com.selroza.securehttp;

/**
 * 安全组件的返回结果：数据 + 结果码（"00000" 表示成功）；
 * 安全通道回调时 errorCode 为 "0" 表示成功，errorMessage 携带响应内容或错误码。
 */
public class JDJRResultMessage {
	private byte[] data;
	private String errorCode;
	private byte[] errorMessage;
	private String resultCode;

	public JDJRResultMessage(byte[] data, String resultCode) {
		this.data = data;
		this.resultCode = resultCode;
	}

	/**
	 * 安全通道的结果：errorCode 为 "0" 时 errorMessage 是响应内容，否则是错误码
	 */
	static JDJRResultMessage channelError(String errorCode, String errorMessage) {
		JDJRResultMessage message = new JDJRResultMessage();
		message.errorCode = errorCode;
		// Converted with the platform default charset; a null errorMessage throws
		// NullPointerException here.
		message.errorMessage = errorMessage.getBytes();
		return message;
	}

	private JDJRResultMessage() {
	}

	public byte[] getData() {
		return data;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public byte[] getErrorMessage() {
		return errorMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	@Override
	public String toString() {
		// Leaves out both byte arrays and prints only the two codes.
		return "JDJRResultMessage{resultCode=" + resultCode + ", errorCode=" + errorCode + "}";
	}
}
