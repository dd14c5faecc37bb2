/*
 * Login request. onEncrypt RSA-encrypts the phone number and activation code with the built-in
 * key, then fills signData with a lowercase 32-character MD5 over the fields named beside
 * signData.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;
import com.talrinor.payment.quanotor.util.crypto.Md5Util;
import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;

public class LoginParam extends BaseRequest implements Serializable{
	public String signData;// md5(merchant + orderId + extraInfo + nonceStr + timeStamp)
	public String orderId;
	public String phoneNum;
	public String activeCode;
	public String extraInfo;
	public String merchant;
	
	@Override
	public void onEncrypt(){
		phoneNum = RsaEncryptor.encryptWithBuiltInKey(phoneNum);
		activeCode = RsaEncryptor.encryptWithBuiltInKey(activeCode);
		// A null or empty extraInfo becomes an empty string, so the concatenation below never puts
		// the text "null" into the signed value.
		extraInfo = TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
		// nonceStr and timeStamp are inherited and must already be set, because they enter the
		// signed string.
		signData = Md5Util.md5Lower32("SIGN_SALT_PLACEHOLDER",merchant+orderId+extraInfo+nonceStr+timeStamp,"");
	}

}
