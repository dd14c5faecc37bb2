/*
 * Encodes a surrogate attestation block holding only a signature item, and a null signature gives
 * a zero-length item.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import java.io.Serializable;

/**
 * TAG_ATTESTATION_BASIC_SURROGATE (0x3E08)：只含 TAG_SIGNATURE (0x2E06)，由新注册的用户私钥签名
 */
public class TAG_ATTESTATION_BASIC_SURROGATE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E08;

	public byte[] signature;

	public byte[] serialize() {
		return Tlv.wrap(TAG, new Tlv().put(0x2E06, signature).toBytes());
	}
}
