/*
 * Constant UAF client error codes, plus the key under which a message carries one of them.
 */
package cn.com.dalrevex.fido.common;

/**
 * UAF 客户端错误码（放在消息 data 的 "ERROR" 中）
 */
public interface FIDOCode {
	short NO_ERROR = 0x00;
	short WAIT_USER_ACTION = 0x01;
	short INSECURE_TRANSPORT = 0x02;
	short USER_CANCELLED = 0x03;
	short UNSUPPORTED_VERSION = 0x04;
	short NO_SUITABLE_AUTHENTICATOR = 0x05;
	short PROTOCOL_ERROR = 0x06;
	short UNTRUSTED_FACET_ID = 0x07;
	short UNKNOWN = 0xFF;

	String ERROR = "ERROR";
}
