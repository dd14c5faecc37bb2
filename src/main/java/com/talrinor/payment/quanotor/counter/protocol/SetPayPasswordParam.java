/*
 * Pay-password setup request. onEncrypt RSA-encrypts mobilePwd with the built-in key and leaves
 * bizTokenKey unchanged.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class SetPayPasswordParam extends BaseParam {
	public String bizTokenKey;
	public String mobilePwd;

	@Override
	protected void onEncrypt() {
		mobilePwd = RsaEncryptor.encryptWithBuiltInKey(mobilePwd);
	}
}
