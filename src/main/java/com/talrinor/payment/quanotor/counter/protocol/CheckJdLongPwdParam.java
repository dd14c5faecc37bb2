/*
 * Request holding a biz token key and a pay password. onEncrypt replaces payPwd with its RSA
 * ciphertext and leaves bizTokenKey as given.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class CheckJdLongPwdParam extends BaseParam {
	public String bizTokenKey;
	public String payPwd;

	@Override
	protected void onEncrypt() {
		payPwd = RsaEncryptor.encryptWithBuiltInKey(payPwd);
	}
}
