/*
 * Encodes a full basic attestation block as one signature item followed by one certificate item
 * per list entry, with each entry decoded from Base64 into raw bytes.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import android.util.Base64;

import java.io.Serializable;
import java.util.List;

/**
 * TAG_ATTESTATION_BASIC_FULL (0x3E07)：TAG_SIGNATURE (0x2E06) 与若干 TAG_ATTESTATION_CERT (0x2E05)。
 * certificate 中为 Base64 编码的 DER 证书，第一张为证明证书。
 */
public class TAG_ATTESTATION_BASIC_FULL implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E07;

	public byte[] signature;
	public List<String> certificate;

	public byte[] serialize() {
		Tlv tlv = new Tlv().put(0x2E06, signature);
		// A null list yields only the signature item, and list order is kept, so the first
		// certificate comes right after the signature.
		if (certificate != null) {
			for (String cert : certificate) {
				tlv.put(0x2E05, Base64.decode(cert, Base64.DEFAULT));
			}
		}
		return Tlv.wrap(TAG, tlv.toBytes());
	}
}
