/*
 * Reads and writes the authenticator's register response as a tag-length-value byte layout: a
 * command code, a two-byte full length, a status TLV, an optional assertion TLV and an optional
 * key-handle TLV. deserialize walks the bytes in that order and calls fits before each read past
 * the status, so a truncated buffer stops parsing and keeps the fields read so far. serialize
 * writes the same order into a scratch buffer and fills in the length afterwards.
 */
package cn.com.dalrevex.fido.bean.authenticator.command;

import cn.com.dalrevex.fido.util.StringTools;
import cn.com.dalrevex.fido.util.Utility;

import java.io.Serializable;

public class RegisterResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -2920292398804218187L;

	/**
	 * Default command code; deserialize overwrites it with the first two bytes.
	 */
	public short cmd = 13826;
	public short statusCode = 0;
	public byte[] assertion;
	public String keyHandle;
	

	@Override
	public void deserialize(final byte[] data) {
		int start = 0;
		int dataLength = 0;
		int tlvTag = 0;
		int tlvLength = 0;
		// cmd
		cmd = (short) Utility.byteToShort(data, start, start += 2);
		// FULLLEN
		Utility.byteToShort(data, start, start += 2);
		// STATUS (tag, length, value)
		tlvTag = Utility.byteToShort(data, start, start + 2);
		// The status value is fixed at two bytes, so its length field is skipped rather than read;
		// if the tag does not match, start stays put and the assertion tag is tried at the same
		// offset.
		if (10248 == tlvTag) {
			start += 4;
			tlvLength = 2;
			statusCode = (short) Utility.byteToShort(data, start, start + tlvLength);
			start += tlvLength;
		}
		// ASSERTION
		if (!fits(data, start, 4)) {
			return;
		}
		tlvTag = Utility.byteToShort(data, start, start + 2);
		if (10255 == tlvTag) {
			start += 2;
			dataLength = Utility.byteToShort(data, start, start += 2);
			if (!fits(data, start, dataLength)) {
				return;
			}
			assertion = new byte[dataLength];
			System.arraycopy(data, start, assertion, 0, dataLength);
			start += dataLength;
		}
		// KEYHANDLE
		if (!fits(data, start, 4)) {
			return;
		}
		tlvTag = Utility.byteToShort(data, start, start += 2);
		if (10241 == tlvTag) {
			tlvLength = Utility.byteToShort(data, start, start += 2);
			if (!fits(data, start, tlvLength)) {
				return;
			}
			keyHandle = Utility.byteToStr(data, start, start + tlvLength);
			start += tlvLength;
		}
	}

	/**
	 * Written as length <= data.length - start so a large length cannot overflow an addition; for
	 * 10 bytes, start 8 and length 4, the check fails because 4 > 2.
	 */
	private static boolean fits(byte[] data, int start, int length) {
		return data != null && start >= 0 && length >= 0 && start <= data.length
				&& length <= data.length - start;
	}

	@Override
	public byte[] serialize() {
		int start = 0;
		// Fixed 4096-byte scratch buffer; the result is trimmed to start bytes at the end.
		byte[] tmp = new byte[4096];
		Utility.shortToByte(tmp, start, start += 2, cmd);
		// FULLLEN
		start += 2;
		// STATUS
		Utility.shortToByte(tmp, start, start += 2, 10248);
		Utility.shortToByte(tmp, start, start += 2, 2);
		Utility.shortToByte(tmp, start, start += 2, statusCode);
		// ASSERTION
		if (assertion != null && assertion.length > 0) {
			Utility.shortToByte(tmp, start, start += 2, 10255);
			Utility.shortToByte(tmp, start, start += 2, assertion.length);
			System.arraycopy(assertion, 0, tmp, start, assertion.length);
			start += assertion.length;
		}
		// KEYHANDLE
		if (StringTools.isValidateString(keyHandle)) {
			Utility.shortToByte(tmp, start, start += 2, 10241);
			// The length counts the encoded bytes of keyHandle, not its characters.
			int length = keyHandle.getBytes().length;
			Utility.shortToByte(tmp, start, start += 2, length);
			Utility.strToByte(tmp, start, start += length, keyHandle);
		}
		// The full length excludes the 4-byte command and length header: with only the status TLV,
		// start is 10 and 6 is written.
		Utility.shortToByte(tmp, 2, 4, start - 4);
		byte[] result = new byte[start];
		System.arraycopy(tmp, 0, result, 0, start);
		return result;
	}
}
