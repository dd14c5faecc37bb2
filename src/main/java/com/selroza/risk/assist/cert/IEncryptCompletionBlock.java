package com.selroza.risk.assist.cert;

public class IEncryptCompletionBlock {
	public void getEncryptedData(int resultCode, java.lang.String data) {
	}
}
