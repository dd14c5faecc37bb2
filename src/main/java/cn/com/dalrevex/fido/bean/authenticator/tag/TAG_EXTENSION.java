/*
 * Holds one UAF extension as an id and data string pair and converts it to and from TLV bytes.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import cn.com.dalrevex.fido.util.Utility;

import java.io.Serializable;

/**
 * TAG_EXTENSION (0x3E11)：内含 TAG_EXTENSION_ID (0x2E13) 与 TAG_EXTENSION_DATA (0x2E14)。
 * serialize() 输出完整 TLV；deserialize() 读入的是其值部分。
 */
public class TAG_EXTENSION implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3E11;
	public static final int TAG_NON_CRITICAL = 0x3E12;
	public static final int TAG_EXTENSION_ID = 0x2E13;
	public static final int TAG_EXTENSION_DATA = 0x2E14;

	public String id;
	public String data;

	public void deserialize(byte[] value) {
		int start = 0;
		Tlv.Item item;
		// The loop runs until Tlv.read returns null, either at the end of the data or on a header
		// whose value overruns it. A later duplicate overwrites an earlier one, and other tags are
		// skipped.
		while ((item = Tlv.read(value, start)) != null) {
			if (item.tag == TAG_EXTENSION_ID) {
				id = Utility.byteToStr(value, item.start, item.start + item.length);
			} else if (item.tag == TAG_EXTENSION_DATA) {
				data = Utility.byteToStr(value, item.start, item.start + item.length);
			}
			start = item.start + item.length;
		}
	}

	public byte[] serialize() {
		// A null id or data is written as a zero-length item. The outer tag is always the critical
		// one, even for an extension that was read from the non-critical tag.
		byte[] inner = new Tlv().put(TAG_EXTENSION_ID, id).put(TAG_EXTENSION_DATA, data).toBytes();
		return Tlv.wrap(TAG, inner);
	}
}
