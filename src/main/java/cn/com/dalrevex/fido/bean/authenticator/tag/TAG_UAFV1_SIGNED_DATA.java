/*
 * Encodes the data an authenticator signs during authentication as TLV items under one outer tag,
 * with the version, mode and signature algorithm packed into a 5-byte info item.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import java.io.Serializable;

/**
 * TAG_UAFV1_SIGNED_DATA (0x3E04)：认证时由用户私钥签名的数据
 */
public class TAG_UAFV1_SIGNED_DATA implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E04;

	public String aaid;
	public int authenticatorVersion;
	/** 1：只验证用户；2：验证用户并确认交易内容（tcHash 有值） */
	public int authenticationMode;
	public int signatureAlgAndEncoding;
	public byte[] authnrNonce;
	public String finalChallenge;
	public byte[] tcHash;
	public byte[] keyID;
	public int signCounter;
	public byte[] uvi;

	public byte[] serialize() {
		// The info layout is bytes 0-1 for the version, byte 2 for the mode and bytes 3-4 for the
		// signature algorithm.
		byte[] info = new byte[5];
		System.arraycopy(Tlv.le(authenticatorVersion, 2), 0, info, 0, 2);
		info[2] = (byte) authenticationMode;
		System.arraycopy(Tlv.le(signatureAlgAndEncoding, 2), 0, info, 3, 2);
		// A null nonce, hash or key ID becomes a zero-length item, so every item here is always
		// present and always in this order.
		Tlv tlv = new Tlv()
				.put(0x2E0B, aaid)
				.put(0x2E0E, info)
				.put(0x2E0F, authnrNonce)
				.put(0x2E0A, finalChallenge)
				// 无交易内容时长度为 0
				.put(0x2E10, tcHash)
				.put(0x2E09, keyID)
				.put(0x2E0D, Tlv.le(signCounter, 4));
		// The UVI extension is appended after the counter, and only when it is set.
		if (uvi != null) {
			tlv.raw(SignedDataUvi.encode(uvi));
		}
		return Tlv.wrap(TAG, tlv.toBytes());
	}
}
