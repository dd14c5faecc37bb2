/*
 * Adds a card number and holder to AppSelectParam's fields. onEncrypt RSA-encrypts both with the
 * built-in key.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class PreVerifyCardParam extends AppSelectParam {
    public String cardNo;
    public String cardHolder;

    @Override
    protected void onEncrypt() {
        cardNo = RsaEncryptor.encryptWithBuiltInKey(cardNo);
        cardHolder = RsaEncryptor.encryptWithBuiltInKey(cardHolder);
    }
}
