/*
 * Decodes and encodes the authenticator sign command, which is a 2-byte command code and a 2-byte
 * length followed by a run of tag, length and value items. deserialize resets both lists, reads
 * the command code and walks the items in order, filling the matching field for each. serialize
 * writes the fields back in a fixed order through RegisterCommand's helpers and frames them with
 * cmd. Scalar fields that are absent on decode keep their earlier values, because only the two
 * lists are reset.
 */
package cn.com.dalrevex.fido.bean.authenticator.command;

import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_EXTENSION;
import cn.com.dalrevex.fido.util.Utility;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证器签名命令 TAG_UAFV1_SIGN_CMD (0x3403)：cmd (2 字节)、长度 (2 字节)，随后为 TLV 项。
 * keyHandles 为注册时返回的加密 keyHandle，可有多个。
 */
public class SignCommand {
	public static final int TAG_AUTHENTICATOR_INDEX = 0x280D;
	public static final int TAG_APPID = 0x2804;
	public static final int TAG_FINAL_CHALLENGE = 0x280A;
	public static final int TAG_TRANSACTION_CONTENT = 0x2810;
	public static final int TAG_KEYHANDLE_ACCESS_TOKEN = 0x2805;
	public static final int TAG_KEYHANDLE = 0x2801;

	public short cmd = 0x3403;
	public int authenticatorIndex;
	public String appID;
	public String finalChallenge;
	public String transactionContent;
	public String khAccessToken;
	public List<String> keyHandles = new ArrayList<String>();
	public List<TAG_EXTENSION> extensions = new ArrayList<TAG_EXTENSION>();

	public void deserialize(byte[] data) {
		// The lists are replaced first so that a reused instance does not mix key handles or
		// extensions from an earlier command.
		keyHandles = new ArrayList<String>();
		extensions = new ArrayList<TAG_EXTENSION>();
		if (data == null || data.length < 4) {
			return;
		}
		cmd = (short) Utility.byteToShort(data, 0, 2);
		// Offset 4 skips the command code and the overall length word, and the stored length is
		// never compared with data.length.
		int start = 4;
		// Parsing stops once fewer than 4 bytes remain, so a partial header at the end is ignored.
		while (data.length - start >= 4) {
			int tag = Utility.byteToShort(data, start, start + 2);
			int length = Utility.byteToShort(data, start + 2, start + 4);
			start += 4;
			// A value that runs past the buffer ends parsing, and items already read stay set. For
			// example, with 10 bytes and a header at offset 4 declaring length 5, only 2 bytes
			// remain after the header, so the method returns.
			if (length > data.length - start) {
				return;
			}
			int end = start + length;
			switch (tag) {
			case TAG_AUTHENTICATOR_INDEX:
				authenticatorIndex = Utility.byteToShort(data, start, end);
				break;
			case TAG_APPID:
				appID = Utility.byteToStr(data, start, end);
				break;
			case TAG_FINAL_CHALLENGE:
				finalChallenge = Utility.byteToStr(data, start, end);
				break;
			case TAG_TRANSACTION_CONTENT:
				transactionContent = Utility.byteToStr(data, start, end);
				break;
			case TAG_KEYHANDLE_ACCESS_TOKEN:
				khAccessToken = Utility.byteToStr(data, start, end);
				break;
			// Each key handle item is appended, so repeated items build the list in their wire
			// order.
			case TAG_KEYHANDLE:
				keyHandles.add(Utility.byteToStr(data, start, end));
				break;
			// Critical and non-critical extensions are both kept, and only the value bytes are
			// passed on, which matches TAG_EXTENSION.deserialize's value-only input.
			case TAG_EXTENSION.TAG:
			case TAG_EXTENSION.TAG_NON_CRITICAL:
				byte[] value = new byte[length];
				System.arraycopy(data, start, value, 0, length);
				TAG_EXTENSION ext = new TAG_EXTENSION();
				ext.deserialize(value);
				extensions.add(ext);
				break;
			// Unknown tags are skipped by their declared length.
			default:
				break;
			}
			start = end;
		}
	}

	public byte[] serialize() {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The index is written as a single byte.
		RegisterCommand.put(body, TAG_AUTHENTICATOR_INDEX, RegisterCommand.le(authenticatorIndex, 1));
		RegisterCommand.put(body, TAG_APPID, RegisterCommand.str(appID));
		RegisterCommand.put(body, TAG_FINAL_CHALLENGE, RegisterCommand.str(finalChallenge));
		// Transaction content is the only scalar field that is left out when it is null.
		if (transactionContent != null) {
			RegisterCommand.put(body, TAG_TRANSACTION_CONTENT, RegisterCommand.str(transactionContent));
		}
		RegisterCommand.put(body, TAG_KEYHANDLE_ACCESS_TOKEN, RegisterCommand.str(khAccessToken));
		if (keyHandles != null) {
			for (String keyHandle : keyHandles) {
				RegisterCommand.put(body, TAG_KEYHANDLE, RegisterCommand.str(keyHandle));
			}
		}
		// Each extension already serializes to a complete TLV, so its bytes are appended to the
		// body unchanged.
		if (extensions != null) {
			for (TAG_EXTENSION ext : extensions) {
				byte[] b = ext.serialize();
				body.write(b, 0, b.length);
			}
		}
		return RegisterCommand.frame(cmd, body.toByteArray());
	}
}
