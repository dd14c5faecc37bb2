/*
 * Request to modify a bank card. onEncrypt RSA-encrypts payChannelId with the built-in key, while
 * the ExtraInfo object is left unchanged.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;

public class ModifyBankCardParam extends BaseParam implements Serializable {
    public String payChannelId;

    public ExtraInfo extraInfo;

    @Override
    protected void onEncrypt() {
        payChannelId = RsaEncryptor.encryptWithBuiltInKey(payChannelId);
    }
}
