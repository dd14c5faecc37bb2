/*
 * Abstract base whose subclasses convert between their fields and a byte encoding, in both
 * directions.
 */
package cn.com.dalrevex.fido.bean.authenticator.command;

/**
 * 认证器命令应答：TLV 编码的字节与字段之间的转换
 */
public abstract class BaseResponse {

	public abstract void deserialize(byte[] data);

	public abstract byte[] serialize();
}
