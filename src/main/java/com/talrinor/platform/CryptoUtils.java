package com.talrinor.platform;

public class CryptoUtils {
	private int cachedURLServerFlag;

	public static CryptoUtils newInstance(android.content.Context context) {
		return new CryptoUtils();
	}

	public byte[] p7Envelope(java.lang.String serverCert, byte[] arg1) {
		return null;
	}

	public byte[] verifyP1SignMsg(byte[] bytes, int arg1, byte[] dataReceived, byte[] signedData) {
		return null;
	}

	public java.lang.String getDnsServerIp(int arg0) {
		return null;
	}

	public void setCachedURLServerFlag(int arg0) {
		this.cachedURLServerFlag = arg0;
	}

	public java.lang.String GetLibVersion() {
		return null;
	}

	public java.lang.Object cachehitUpdate(java.lang.String arg0, int arg1) {
		return null;
	}

	public byte[] verifySignMsg(byte[] datamsg) {
		return null;
	}

	public void updateServerIp(java.lang.String[] serverIPs, int[] rttsServer, java.lang.String localIp, int arg3, int arg4) {
	}

	public void saveCachedIp(java.lang.String realIP, java.lang.String arg1, java.lang.String localIp, int iTtl, double latitude, double longitude, java.lang.String[] ips, int[] latencys, java.lang.String ipso) {
	}

	public void deleteAllChar(long inputHandle) {
	}

	public int getInputDataLen(long inputHandle) {
		return 0;
	}

	public byte[] getTempInputData(long inputHandle) {
		return null;
	}

	public void appenChar(long inputHandle, int arg1, java.lang.String keyStr, int inputLength) {
	}

	public void deleteChar(long inputHandle, int arg1, int inputLength) {
	}

	public void setCryptoAlgorithm(long inputHandle, int arg1) {
	}

	public void setMD5Attach(long inputHandle, int arg1) {
	}

	public byte[] getCryptoInputData(long inputHandle, byte[] arg1) {
		return null;
	}

	public byte[] getCryptoInputDataDegrade(long inputHandle, byte[] arg1) {
		return null;
	}

	public void setServerTime(long inputHandle, long serverTime) {
	}

	public byte[] getPDFHash(java.lang.String arg0, int arg1) {
		return null;
	}

	public byte[] getCertificate(java.lang.String jdpin, java.lang.String arg1, java.lang.Object arg2) {
		return null;
	}

	public byte[] getPDFP1Sign(byte[] arg0, int arg1, java.lang.String arg2, java.lang.String arg3, java.lang.Object arg4) {
		return null;
	}

	public byte[] getSourceData(long handle, byte[] arg1, byte[] cryptoInput) {
		return null;
	}

	public long initializeKeyBoardCrypto() {
		return 0L;
	}

	public void uninitializeKeyBoardcrypto(long cryptoHandle) {
	}

	public byte[] symmetricCrypto(android.content.Context mContext, java.lang.String mPin, java.lang.String mImagePath, byte[] buff, int arg4, int mIsdependOnDevice) {
		return null;
	}
}
