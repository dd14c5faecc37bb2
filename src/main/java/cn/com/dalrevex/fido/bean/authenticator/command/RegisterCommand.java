/*
 * Encodes and decodes the register command as a 4-byte header (command code, then body length)
 * followed by tag-length-value items, with numbers converted by Utility. deserialize walks the
 * items, fills the fields whose tags it knows and collects extension items. serialize writes every
 * field in a fixed order, then each extension's own encoding, then frames the body with the
 * header.
 */
package cn.com.dalrevex.fido.bean.authenticator.command;

import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_EXTENSION;
import cn.com.dalrevex.fido.util.Utility;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证器注册命令 TAG_UAFV1_REGISTER_CMD (0x3402)：cmd (2 字节)、长度 (2 字节)，随后为 TLV 项。
 * extensions 中第 0 项为 "true" 时注册需生成 CSR，第 1 项参与密钥别名。
 */
public class RegisterCommand {
	/**
	 * Tag codes of the fields; serialize writes the items in the order these constants are
	 * declared.
	 */
	public static final int TAG_AUTHENTICATOR_INDEX = 0x280D;
	public static final int TAG_APPID = 0x2804;
	public static final int TAG_FINAL_CHALLENGE = 0x280A;
	public static final int TAG_USERNAME = 0x2806;
	public static final int TAG_ATTESTATION_TYPE = 0x2807;
	public static final int TAG_KEYHANDLE_ACCESS_TOKEN = 0x2805;

	/**
	 * Default command code; deserialize overwrites it with whatever code the data's header
	 * carries.
	 */
	public short cmd = 0x3402;
	public int authenticatorIndex;
	public String appID;
	public String finalChallenge;
	public String userName;
	public short attestationType;
	public String khAccessToken;
	/**
	 * Starts empty rather than null, and each deserialize replaces it, so it holds only extensions
	 * from the last data parsed.
	 */
	public List<TAG_EXTENSION> extensions = new ArrayList<TAG_EXTENSION>();

	public void deserialize(byte[] data) {
		extensions = new ArrayList<TAG_EXTENSION>();
		// With fewer than 4 bytes there is no header: the other fields keep their previous values,
		// and only extensions has been cleared.
		if (data == null || data.length < 4) {
			return;
		}
		// The body length in bytes 2 to 3 is never read; the loop is bounded by the array length
		// instead.
		cmd = (short) Utility.byteToShort(data, 0, 2);
		int start = 4;
		// Each item needs a 4-byte tag and length header, so fewer trailing bytes end the loop.
		while (data.length - start >= 4) {
			int tag = Utility.byteToShort(data, start, start + 2);
			int length = Utility.byteToShort(data, start + 2, start + 4);
			start += 4;
			// A length that runs past the array stops parsing; fields read before it are kept.
			if (length > data.length - start) {
				return;
			}
			int end = start + length;
			switch (tag) {
			case TAG_AUTHENTICATOR_INDEX:
				// serialize writes the index in 1 byte, but here it is read across as many bytes
				// as the item's length says.
				authenticatorIndex = Utility.byteToShort(data, start, end);
				break;
			case TAG_APPID:
				appID = Utility.byteToStr(data, start, end);
				break;
			case TAG_FINAL_CHALLENGE:
				finalChallenge = Utility.byteToStr(data, start, end);
				break;
			case TAG_USERNAME:
				userName = Utility.byteToStr(data, start, end);
				break;
			case TAG_ATTESTATION_TYPE:
				attestationType = (short) Utility.byteToShort(data, start, end);
				break;
			case TAG_KEYHANDLE_ACCESS_TOKEN:
				khAccessToken = Utility.byteToStr(data, start, end);
				break;
			// Both extension tags go into extensions, and TAG_EXTENSION parses its own value
			// bytes.
			case TAG_EXTENSION.TAG:
			case TAG_EXTENSION.TAG_NON_CRITICAL:
				byte[] value = new byte[length];
				System.arraycopy(data, start, value, 0, length);
				TAG_EXTENSION ext = new TAG_EXTENSION();
				ext.deserialize(value);
				extensions.add(ext);
				break;
			// Unknown tags are skipped by their stated length, so items not listed above do not
			// stop parsing.
			default:
				break;
			}
			start = end;
		}
	}

	public byte[] serialize() {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Every field is written even when null or zero; a null string becomes an item with length
		// 0.
		put(body, TAG_AUTHENTICATOR_INDEX, le(authenticatorIndex, 1));
		put(body, TAG_APPID, str(appID));
		put(body, TAG_FINAL_CHALLENGE, str(finalChallenge));
		put(body, TAG_USERNAME, str(userName));
		put(body, TAG_ATTESTATION_TYPE, le(attestationType, 2));
		put(body, TAG_KEYHANDLE_ACCESS_TOKEN, str(khAccessToken));
		if (extensions != null) {
			for (TAG_EXTENSION ext : extensions) {
				byte[] b = ext.serialize();
				body.write(b, 0, b.length);
			}
		}
		return frame(cmd, body.toByteArray());
	}

	/**
	 * Uses the platform default charset; null gives zero bytes rather than an exception.
	 */
	static byte[] str(String s) {
		return s == null ? new byte[0] : s.getBytes();
	}

	/**
	 * Writes value into size bytes through Utility.shortToByte; e.g. le(tag, 2) gives the 2-byte
	 * tag field.
	 */
	static byte[] le(int value, int size) {
		byte[] b = new byte[size];
		Utility.shortToByte(b, 0, size, value);
		return b;
	}

	/**
	 * One item is a 2-byte tag, a 2-byte length, then the value; e.g. a 5-byte appID adds 9 bytes.
	 */
	static void put(ByteArrayOutputStream out, int tag, byte[] value) {
		out.write(le(tag, 2), 0, 2);
		out.write(le(value.length, 2), 0, 2);
		out.write(value, 0, value.length);
	}

	/**
	 * Prepends the 2-byte command code and the 2-byte body length; e.g. a 30-byte body yields a
	 * 34-byte result.
	 */
	static byte[] frame(int cmd, byte[] body) {
		byte[] result = new byte[4 + body.length];
		Utility.shortToByte(result, 0, 2, cmd);
		Utility.shortToByte(result, 2, 4, body.length);
		System.arraycopy(body, 0, result, 4, body.length);
		return result;
	}
}
