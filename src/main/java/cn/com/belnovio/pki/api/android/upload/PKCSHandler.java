package cn.com.belnovio.pki.api.android.upload;

import android.util.Log;

import cn.com.belnovio.pki.api.android.config.SysConfig;
import cn.com.belnovio.pki.x509.cert.X509Cert;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 订单摘要与签名图片数字信封（旧版接口）。摘要算法取旧版 SysConfig 的 HASH_ALG，数字信封与 ext 版相同。
 */
public class PKCSHandler {
	private static PKCSHandler instance;

	private PKCSHandler() {
	}

	public static PKCSHandler getInstance() {
		if (instance == null) {
			instance = new PKCSHandler();
		}
		return instance;
	}

	/**
	 * 摘要的十六进制大写串，字节间以冒号分隔；算法不可用时返回空串
	 */
	public String orderDigestCalc(byte[] inputData) {
		try {
			MessageDigest md = MessageDigest.getInstance(SysConfig.getInstance().getProperties(SysConfig.HASH_ALG));
			byte[] hash = md.digest(inputData);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < hash.length; i++) {
				String hex = Integer.toHexString(hash[i] & 0xFF);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
				if (i < hash.length - 1) {
					sb.append(':');
				}
			}
			return sb.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			Log.i("pos-android-jd", "非法摘要算法");
			e.printStackTrace();
			return "";
		}
	}

	public String digitalEnvelope(X509Cert x509Cert, byte[] signData) {
		return cn.com.belnovio.pki.api.android.ext.upload.PKCSHandler.getInstance().digitalEnvelope(x509Cert, signData);
	}
}
