// Stand-in for the native crypto library of the secure keyboard and security SDK (a JNI .so that
// can't be had here). It does plain work only: the keyboard input is kept per handle as plain
// bytes, and results follow the native layout of a 5-byte status code ("00000" = success) followed
// by the payload. It encrypts, signs and resolves nothing: those calls return null (failure) or do
// nothing.
package com.talrinor.platform;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CryptoUtils {
	private static final byte[] STATUS_OK = "00000".getBytes(StandardCharsets.US_ASCII);

	/** Typed characters of every input handle, like the native module keeps them per handle. */
	private static final Map<Long, ByteArrayOutputStream> INPUTS = new HashMap<Long, ByteArrayOutputStream>();
	private static long nextHandle = 1L;

	private int cachedURLServerFlag;

	private static ByteArrayOutputStream input(long handle) {
		ByteArrayOutputStream buf = INPUTS.get(handle);
		if (buf == null) {
			buf = new ByteArrayOutputStream();
			INPUTS.put(handle, buf);
		}
		return buf;
	}

	private static byte[] ok(byte[] payload) {
		byte[] result = new byte[STATUS_OK.length + payload.length];
		System.arraycopy(STATUS_OK, 0, result, 0, STATUS_OK.length);
		System.arraycopy(payload, 0, result, STATUS_OK.length, payload.length);
		return result;
	}

	public static CryptoUtils newInstance(Context context) {
		return new CryptoUtils();
	}

	public byte[] p7Envelope(String serverCert, byte[] data) {
		return null;
	}

	public byte[] verifyP1SignMsg(byte[] serverCert, int algorithm, byte[] dataReceived, byte[] signedData) {
		return null;
	}

	public String getDnsServerIp(int index) {
		return null;
	}

	public void setCachedURLServerFlag(int cachedURLServerFlag) {
		this.cachedURLServerFlag = cachedURLServerFlag;
	}

	public String GetLibVersion() {
		return null;
	}

	public Object cachehitUpdate(String baseUrl, int hit) {
		return null;
	}

	public byte[] verifySignMsg(byte[] datamsg) {
		return null;
	}

	public void updateServerIp(String[] serverIPs, int[] rttsServer, String localIp, int count, int flag) {
	}

	public void saveCachedIp(String realIP, String host, String localIp, int iTtl, double latitude, double longitude, String[] ips, int[] latencys, String ipso) {
	}

	/** Clears the input of the handle; returns the status "00000". */
	public byte[] deleteAllChar(long inputHandle) {
		synchronized (INPUTS) {
			input(inputHandle).reset();
			return STATUS_OK.clone();
		}
	}

	/** Number of characters stored for the handle. */
	public int getInputDataLen(long inputHandle) {
		synchronized (INPUTS) {
			int count = 0;
			for (byte b : input(inputHandle).toByteArray()) {
				// UTF-8 continuation bytes do not start a character
				if ((b & 0xC0) != 0x80) {
					count++;
				}
			}
			return count;
		}
	}

	/** Status "00000" followed by the stored characters. */
	public byte[] getTempInputData(long inputHandle) {
		synchronized (INPUTS) {
			return ok(input(inputHandle).toByteArray());
		}
	}

	/**
	 * Appends the typed characters to the handle's input; returns the status "00000", or null when
	 * there is nothing to append. The characters are always added at the end.
	 */
	public byte[] appenChar(long inputHandle, int keyType, String keyStr, int inputLength) {
		if (keyStr == null || keyStr.length() == 0) {
			return null;
		}
		byte[] bytes = keyStr.getBytes(StandardCharsets.UTF_8);
		synchronized (INPUTS) {
			input(inputHandle).write(bytes, 0, bytes.length);
			return STATUS_OK.clone();
		}
	}

	/** Removes the last stored character; returns the status "00000", or null when the input is empty. */
	public byte[] deleteChar(long inputHandle, int keyType, int inputLength) {
		synchronized (INPUTS) {
			ByteArrayOutputStream buf = input(inputHandle);
			if (buf.size() == 0) {
				return null;
			}
			byte[] bytes = buf.toByteArray();
			buf.reset();
			int len = bytes.length - 1;
			// a character of several UTF-8 bytes goes as a whole
			while (len > 0 && (bytes[len] & 0xC0) == 0x80) {
				len--;
			}
			buf.write(bytes, 0, len);
			return STATUS_OK.clone();
		}
	}

	public void setCryptoAlgorithm(long inputHandle, int algorithm) {
	}

	public void setMD5Attach(long inputHandle, int attach) {
	}

	public byte[] getCryptoInputData(long inputHandle, byte[] data) {
		return null;
	}

	public byte[] getCryptoInputDataDegrade(long inputHandle, byte[] data) {
		return null;
	}

	public void setServerTime(long inputHandle, long serverTime) {
	}

	public byte[] getPDFHash(String pdfPath, int algorithm) {
		return null;
	}

	public byte[] getCertificate(String jdpin, String certType, Object certData) {
		return null;
	}

	public byte[] getPDFP1Sign(byte[] hash, int algorithm, String jdpin, String certType, Object certData) {
		return null;
	}

	public byte[] getSourceData(long handle, byte[] data, byte[] cryptoInput) {
		return null;
	}

	/** Returns a new input handle (never 0). */
	public long initializeKeyBoardCrypto() {
		synchronized (INPUTS) {
			long handle = nextHandle++;
			input(handle);
			return handle;
		}
	}

	/** Drops the input kept for the handle. */
	public void uninitializeKeyBoardcrypto(long cryptoHandle) {
		synchronized (INPUTS) {
			INPUTS.remove(cryptoHandle);
		}
	}

	public byte[] symmetricCrypto(Context mContext, String mPin, String mImagePath, byte[] buff, int mode, int mIsdependOnDevice) {
		return null;
	}
}
