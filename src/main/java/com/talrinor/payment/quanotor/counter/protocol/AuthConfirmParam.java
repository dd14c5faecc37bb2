/*
 * Adds an activation code to the auth fields inherited from AuthBaseParam. It RSA-encrypts the
 * code with the built-in key after the parent's own encryption step.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

public class AuthConfirmParam extends AuthBaseParam {
    private String activeCode;

    public AuthConfirmParam() {

    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    @Override
    protected void onEncrypt() {
        // The parent's encryption runs first, then activeCode is replaced by its ciphertext.
        super.onEncrypt();
        activeCode = RsaEncryptor.encryptWithBuiltInKey(activeCode);
    }

    /**
     * Writes signResult, a field declared in AuthBaseParam and assigned directly here.
     */
    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }
}
