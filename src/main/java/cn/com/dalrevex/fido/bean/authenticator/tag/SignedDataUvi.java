/*
 * Builds the non-critical extension TLV that carries a user verification index, with the fixed id
 * and the raw value as inner items.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

/**
 * UVI 扩展（id "fido.uaf.uvi"，非关键扩展 0x3E12），放在被签名的 KRD / SIGNED_DATA 内
 */
class SignedDataUvi {

	static final String ID = "fido.uaf.uvi";

	private SignedDataUvi() {
	}

	static byte[] encode(byte[] uvi) {
		byte[] inner = new Tlv().put(TAG_EXTENSION.TAG_EXTENSION_ID, ID).put(TAG_EXTENSION.TAG_EXTENSION_DATA, uvi).toBytes();
		return Tlv.wrap(TAG_EXTENSION.TAG_NON_CRITICAL, inner);
	}
}
