/*
 * Encodes a registration assertion by joining the framed KRD, the attestation blocks and an
 * optional extension under one outer tag, with each part skipped when it is null.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import java.io.Serializable;

/**
 * TAG_UAFV1_REG_ASSERTION (0x3E01)：KRD、证明块（完全或代理）与可选扩展
 */
public class TAG_UAFV1_REG_ASSERTION implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E01;

	public TAG_UAFV1_KRD uafv1Krd;
	public TAG_ATTESTATION_BASIC_FULL attestationBasicFull;
	public TAG_ATTESTATION_BASIC_SURROGATE attestationBasicSurrogate;
	public TAG_EXTENSION extension;

	public byte[] serialize() {
		Tlv tlv = new Tlv();
		if (uafv1Krd != null) {
			tlv.raw(uafv1Krd.serialize());
		}
		// If both attestation blocks are set, both are written, with the full block first.
		if (attestationBasicFull != null) {
			tlv.raw(attestationBasicFull.serialize());
		}
		if (attestationBasicSurrogate != null) {
			tlv.raw(attestationBasicSurrogate.serialize());
		}
		if (extension != null) {
			tlv.raw(extension.serialize());
		}
		return Tlv.wrap(TAG, tlv.toBytes());
	}
}
