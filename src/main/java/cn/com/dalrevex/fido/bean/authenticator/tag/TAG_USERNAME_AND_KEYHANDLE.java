/*
 * Converts a user name and key handle pair to and from nested TLV bytes. Output is built by hand
 * with Utility instead of through Tlv, while input is parsed as the value part only.
 */
package cn.com.dalrevex.fido.bean.authenticator.tag;

import cn.com.dalrevex.fido.util.StringTools;
import cn.com.dalrevex.fido.util.Utility;

import java.io.Serializable;

/**
 * TAG_USERNAME_AND_KEYHANDLE (0x3802)：内含 TAG_USERNAME (0x3806) 与 TAG_KEYHANDLE (0x2801)。
 * serialize() 输出带标签与长度的完整 TLV；deserialize() 读入的是其值部分。
 */
public class TAG_USERNAME_AND_KEYHANDLE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TAG = 0x3802;
	public static final int TAG_USERNAME = 0x3806;
	public static final int TAG_KEYHANDLE = 0x2801;

	public String userName;
	public String keyHandle;

	public void deserialize(byte[] data) {
		int start = 0;
		// Null data, or fewer than 4 remaining bytes, ends the loop. A header whose length
		// overruns the buffer stops parsing and keeps the fields already set.
		while (data != null && start + 4 <= data.length) {
			int tag = Utility.byteToShort(data, start, start + 2);
			int length = Utility.byteToShort(data, start + 2, start + 4);
			start += 4;
			if (length > data.length - start) {
				return;
			}
			// Unknown tags are skipped, and a repeated tag overwrites the earlier value.
			if (tag == TAG_USERNAME) {
				userName = Utility.byteToStr(data, start, start + length);
			} else if (tag == TAG_KEYHANDLE) {
				keyHandle = Utility.byteToStr(data, start, start + length);
			}
			start += length;
		}
	}

	public byte[] serialize() {
		// Values that fail StringTools.isValidateString are written as empty values, and getBytes
		// uses the platform default charset.
		byte[] name = StringTools.isValidateString(userName) ? userName.getBytes() : new byte[0];
		byte[] handle = StringTools.isValidateString(keyHandle) ? keyHandle.getBytes() : new byte[0];
		// The inner length is two 4-byte headers plus both values. For example, a 3-byte name and
		// a 10-byte handle give 4+3+4+10 = 21, so out is 25 bytes.
		int inner = 4 + name.length + 4 + handle.length;
		byte[] out = new byte[4 + inner];
		int start = 0;
		// Java evaluates the arguments left to right, so each call writes into [start, start+2)
		// and leaves start past that range, which lays the headers out back to back.
		Utility.shortToByte(out, start, start += 2, TAG);
		Utility.shortToByte(out, start, start += 2, inner);
		Utility.shortToByte(out, start, start += 2, TAG_USERNAME);
		Utility.shortToByte(out, start, start += 2, name.length);
		System.arraycopy(name, 0, out, start, name.length);
		start += name.length;
		Utility.shortToByte(out, start, start += 2, TAG_KEYHANDLE);
		Utility.shortToByte(out, start, start += 2, handle.length);
		// The handle ends the buffer, so start is not advanced after it.
		System.arraycopy(handle, 0, out, start, handle.length);
		return out;
	}
}
