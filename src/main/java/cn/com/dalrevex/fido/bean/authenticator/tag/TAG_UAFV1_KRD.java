/*
 * Encodes key registration data as a sequence of TLV items under one outer tag. The version, mode
 * and algorithm codes are packed into one info item, and both counters into another.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import java.io.Serializable;

/**
 * TAG_UAFV1_KRD (0x3E03)：注册时由认证器签名的密钥注册数据
 */
public class TAG_UAFV1_KRD implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E03;

	public String aaid;
	public int authenticatorVersion;
	public int authenticationMode;
	public int signatureAlgAndEncoding;
	public int publicKeyAlgAndEncoding;
	public String finalChallenge;
	public String keyID;
	public int signCounter;
	public int regCounter;
	public byte[] publicKey;
	/** 用户验证索引（已注册指纹集合的摘要），作为 fido.uaf.uvi 扩展写在 KRD 内 */
	public byte[] uvi;

	public byte[] serialize() {
		// The info layout is bytes 0-1 for the version, byte 2 for the mode, bytes 3-4 for the
		// signature algorithm and bytes 5-6 for the public key algorithm, 7 bytes in all.
		byte[] info = new byte[7];
		System.arraycopy(Tlv.le(authenticatorVersion, 2), 0, info, 0, 2);
		// The cast keeps only the low byte of the mode.
		info[2] = (byte) authenticationMode;
		System.arraycopy(Tlv.le(signatureAlgAndEncoding, 2), 0, info, 3, 2);
		System.arraycopy(Tlv.le(publicKeyAlgAndEncoding, 2), 0, info, 5, 2);
		// The counters item is 8 bytes: the sign counter comes first, then the registration
		// counter, at 4 bytes each.
		byte[] counters = new byte[8];
		System.arraycopy(Tlv.le(signCounter, 4), 0, counters, 0, 4);
		System.arraycopy(Tlv.le(regCounter, 4), 0, counters, 4, 4);
		Tlv tlv = new Tlv()
				.put(0x2E0B, aaid)
				.put(0x2E0E, info)
				.put(0x2E0A, finalChallenge)
				.put(0x2E09, keyID)
				.put(0x2E0D, counters)
				.put(0x2E0C, publicKey);
		// The UVI extension goes last, after the public key, and is written only when it is set.
		if (uvi != null) {
			tlv.raw(SignedDataUvi.encode(uvi));
		}
		return Tlv.wrap(TAG, tlv.toBytes());
	}
}
