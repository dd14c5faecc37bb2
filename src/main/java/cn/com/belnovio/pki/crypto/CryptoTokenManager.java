/*
 * Hands out crypto tokens by type name. The only known type is "SoftToken", matched ignoring case;
 * any other name is rejected.
 */
package cn.com.belnovio.pki.crypto;

/**
 * 按类型取得密码设备，目前只有软件实现 "SoftToken"
 */
public class CryptoTokenManager {
	public static final String SOFT_TOKEN = "SoftToken";

	private static CryptoToken softToken;

	private CryptoTokenManager() {
	}

	/**
	 * Synchronized so that two threads asking at once cannot each create a SoftToken; the first
	 * call creates it and later calls share it.
	 */
	public static synchronized CryptoToken getCryptoToken(String type) throws NoSuchCryptoTypeException {
		if (SOFT_TOKEN.equalsIgnoreCase(type)) {
			if (softToken == null) {
				softToken = new SoftToken();
			}
			return softToken;
		}
		throw new NoSuchCryptoTypeException("no such crypto token type: " + type);
	}
}
