/*
 * Builds and reads UAF TLV bytes. A builder collects tag, length and value items in a byte stream,
 * and static helpers frame a single value, encode fixed-width integers and read one header. The
 * tag classes chain put and raw calls, then call toBytes and wrap to nest the result under their
 * own tag.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import cn.com.dalrevex.fido.util.Utility;

import java.io.ByteArrayOutputStream;

/**
 * UAF TLV 编码：标签 2 字节、长度 2 字节（小端），随后为值
 */
class Tlv {

	/** 一个 TLV 项：tag、值在 data 中的起点与长度 */
	static class Item {
		int tag;
		int start;
		int length;
	}

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	Tlv put(int tag, byte[] value) {
		// A null value gives a header with length 0 and no body, and the length is written into
		// two bytes through shortToByte.
		int length = value == null ? 0 : value.length;
		byte[] head = new byte[4];
		Utility.shortToByte(head, 0, 2, tag);
		Utility.shortToByte(head, 2, 4, length);
		out.write(head, 0, 4);
		if (length > 0) {
			out.write(value, 0, length);
		}
		return this;
	}

	Tlv put(int tag, String value) {
		// String bytes use the platform default charset, and a null string becomes an empty item.
		return put(tag, value == null ? null : value.getBytes());
	}

	/** 直接写入已编码的 TLV 字节 */
	Tlv raw(byte[] encoded) {
		// Null is ignored, so callers can pass optional parts straight in.
		if (encoded != null) {
			out.write(encoded, 0, encoded.length);
		}
		return this;
	}

	byte[] toBytes() {
		return out.toByteArray();
	}

	/** 把 value 包成一个 TLV */
	static byte[] wrap(int tag, byte[] value) {
		return new Tlv().put(tag, value).toBytes();
	}

	/** 小端整数，size 字节 */
	static byte[] le(int value, int size) {
		byte[] b = new byte[size];
		// Fills all size bytes through Utility.shortToByte, and the KRD and signed-data encoders
		// use sizes 2 and 4.
		Utility.shortToByte(b, 0, size, value);
		return b;
	}

	/**
	 * 读 data 中 start 处的一个 TLV 头；放不下时返回 null
	 */
	static Item read(byte[] data, int start) {
		// Needs 4 header bytes at start. A value that overruns data also returns null, so callers
		// can simply loop until null.
		if (data == null || start < 0 || data.length - start < 4) {
			return null;
		}
		Item item = new Item();
		item.tag = Utility.byteToShort(data, start, start + 2);
		item.length = Utility.byteToShort(data, start + 2, start + 4);
		item.start = start + 4;
		if (item.length > data.length - item.start) {
			return null;
		}
		return item;
	}

	/**
	 * The item must come from read on the same data array, or the copy can go out of bounds.
	 */
	static byte[] value(byte[] data, Item item) {
		byte[] v = new byte[item.length];
		System.arraycopy(data, item.start, v, 0, item.length);
		return v;
	}
}
