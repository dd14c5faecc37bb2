package org.quaretra.android.cms;

import cn.com.belnovio.pki.cms.DigitalEnvelope;

import java.io.ByteArrayOutputStream;
import java.security.cert.X509CertSelector;

/**
 * Picks a signer's certificate out of a CertStore, either by issuer and serial number or by subject
 * key identifier, as DigitalEnvelope reads them from a SignerInfo. The second constructor argument
 * is unused and may be null.
 */
public class CertSelector extends X509CertSelector {
    final DigitalEnvelope envelope;

    public CertSelector(DigitalEnvelope digitalEnvelope, Object unused) {
        envelope = digitalEnvelope;
    }

    /**
     * Takes the raw key identifier (the SignerIdentifier's octets) and wraps it in a DER OCTET
     * STRING, which is the form X509CertSelector compares with a certificate's extension value.
     */
    @Override
    public void setSubjectKeyIdentifier(byte[] keyIdentifier) {
        if (keyIdentifier == null) {
            super.setSubjectKeyIdentifier(null);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x04);
        int length = keyIdentifier.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int size = 0;
            for (int v = length; v > 0; v >>>= 8) {
                size++;
            }
            out.write(0x80 | size);
            for (int i = size - 1; i >= 0; i--) {
                out.write((length >>> (8 * i)) & 0xff);
            }
        }
        out.write(keyIdentifier, 0, length);
        super.setSubjectKeyIdentifier(out.toByteArray());
    }
}
