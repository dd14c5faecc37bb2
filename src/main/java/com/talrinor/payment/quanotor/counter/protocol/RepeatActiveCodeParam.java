/*
 * Request for the repeatActiveCode call. repeatParam is sent as given, while onEncrypt replaces
 * phone with its RSA ciphertext under the built-in key.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;
import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;

public class RepeatActiveCodeParam extends BaseRequest implements Serializable{
	public String repeatParam;
	public String phone;
	
	@Override
	protected void onEncrypt() {
		phone = RsaEncryptor.encryptWithBuiltInKey(phone);
	}
	public RepeatActiveCodeParam(){
	}

	
}
