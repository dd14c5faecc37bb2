/*
 * Serializable plain holder of three public strings with no validation; any of them may be null.
 */
package cn.com.dalrevex.fido.bean.authenticator;

import java.io.Serializable;

/**
 * 解密后的 keyHandle：客户端访问令牌、私钥引用与用户名
 */
public class RawKeyHandle implements Serializable {
	private static final long serialVersionUID = 1L;

	public String KHAccessToken;
	public String PrivateKey;
	public String Username;
}
