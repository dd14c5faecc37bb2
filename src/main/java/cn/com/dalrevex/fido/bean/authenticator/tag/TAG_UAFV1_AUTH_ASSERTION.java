/*
 * Encodes an authentication assertion by placing the already-framed signed data, a signature item
 * and an optional extension inside one outer TLV.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import java.io.Serializable;

/**
 * TAG_UAFV1_AUTH_ASSERTION (0x3E02)：SIGNED_DATA、TAG_SIGNATURE (0x2E06) 与可选扩展
 */
public class TAG_UAFV1_AUTH_ASSERTION implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E02;

	public TAG_UAFV1_SIGNED_DATA signedData;
	public byte[] signature;
	public TAG_EXTENSION extension;

	public byte[] serialize() {
		Tlv tlv = new Tlv();
		// Each part is skipped when it is null, so the outer length covers only the parts that are
		// present.
		if (signedData != null) {
			tlv.raw(signedData.serialize());
		}
		// 签名为空（如改为输出 P10 请求时）则不写签名项
		if (signature != null) {
			tlv.put(0x2E06, signature);
		}
		if (extension != null) {
			tlv.raw(extension.serialize());
		}
		return Tlv.wrap(TAG, tlv.toBytes());
	}
}
