// Stand-in for the mobile certificate SDK (certificates kept by its native library, applied for
// from its server), which can't be had here: it holds no certificate. A check answers "not
// installed", signing gives nothing, deleting removes nothing, and installing or applying for a
// certificate answers at once, through the callback, with the SDK's failure code 22045.
package com.selroza.mobilecert;

import android.content.Context;

import com.selroza.securehttp.JDJRResultMessage;

/**
 * 移动证书管理
 */
public class MobileCertManager {
	/** 检查、删除证书的结果：没有做到（1 为做到了） */
	private static final int NOT_DONE = 0;
	private static final String REQUEST_FAILED = "22045";

	private static MobileCertManager instance;

	private MobileCertManager() {
	}

	public static synchronized MobileCertManager getInstance(Context context) {
		if (instance == null) {
			instance = new MobileCertManager();
		}
		return instance;
	}

	/**
	 * 检查 keyid 的证书，1 表示已安装
	 */
	public int checkCert(String keyid) {
		return NOT_DONE;
	}

	/**
	 * 用 keyid 的证书签名，结果为 5 字节结果码加签名
	 */
	public byte[] sign(String keyid, byte[] content) {
		return null;
	}

	/**
	 * 删除用户的证书，1 表示已删除
	 */
	public int deleteCert(String serverPin) {
		return NOT_DONE;
	}

	/**
	 * 为支付安装证书
	 */
	public void installCert(String bizType, String org, String userType, String serverPin, String sessionKey,
			MobileCertRetCallback callback) {
		fail(callback);
	}

	/**
	 * 申请签名用的证书
	 */
	public void applyCert(String bizType, String certAppId, String certToken, String pin, String certChannel,
			MobileCertRetCallback callback) {
		fail(callback);
	}

	private static void fail(MobileCertRetCallback callback) {
		if (callback != null) {
			callback.getMobileCertResultMessage(new JDJRResultMessage(new byte[0], REQUEST_FAILED));
		}
	}
}
