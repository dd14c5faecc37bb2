/*
 * Request for verifyCardBin. onEncrypt RSA-encrypts both the card number and the card holder with
 * the built-in key.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class VerifyCardBinParam extends BaseParam {
	public String cardNo;
	public String cardHolder;

	@Override
	protected void onEncrypt() {
		cardNo = RsaEncryptor.encryptWithBuiltInKey(cardNo);
		cardHolder = RsaEncryptor.encryptWithBuiltInKey(cardHolder);
	}

}
