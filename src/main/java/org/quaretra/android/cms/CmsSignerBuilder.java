/*
 * Builds one CMS SignerInfo for a signer whose private key and algorithm name come from SignParams
 * and whose identity comes from an X509Cert. The algorithm string is the key for four lookup
 * methods, which map it to a hash name and to digest and signature OIDs by exact, case-sensitive
 * comparison. buildSignerInfo digests the input through the CryptoToken and builds optional signed
 * and unsigned attribute sets from the two AttributeTable fields. It then signs either the
 * DER-encoded signed attributes or the raw input, and identifies the signer by issuer and serial
 * or by subject key identifier.
 */
package org.quaretra.android.cms;

import cn.com.belnovio.pki.SystemException;
import cn.com.belnovio.pki.cms.DigitalEnvelope;
import cn.com.belnovio.pki.crypto.CryptoToken;
import cn.com.belnovio.pki.crypto.PKICryptoException;
import cn.com.belnovio.pki.crypto.params.DigestParams;
import cn.com.belnovio.pki.crypto.params.SignParams;
import cn.com.belnovio.pki.x509.cert.X509Cert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DEROutputStream;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;

public class CmsSignerBuilder {
    PrivateKey privateKey = null;
    X509Cert certificate = null;
    /**
     * Both tables are read through the getters in buildSignerInfo. A null signed table means the
     * signed set is either built from defaults or left out, and a null unsigned table means no
     * unsigned set.
     */
    AttributeTable signedAttributes = null;
    AttributeTable unsignedAttributes = null;
    CryptoToken token = null;
    /**
     * This is the exact key for every lookup below. The ECDSA SHA-1 entry is spelled
     * SHA1WITHECDSA, so callers must pass that spelling.
     */
    String algorithm;
    final DigitalEnvelope envelope;

    /**
     * Reads the key and the algorithm name from SignParams once; the token is used later for both
     * the digest and the signature.
     */
    public CmsSignerBuilder(DigitalEnvelope digitalEnvelope, CryptoToken token, SignParams args, X509Cert x509Cert) {
        envelope = digitalEnvelope;
        this.token = token;
        privateKey = args.getPrivateKey();
        certificate = x509Cert;
        algorithm = args.getAlgorithm();
    }

    /**
     * Maps the name to the combined digest-with-signature OID and returns null for unknown names.
     * buildSignerInfo calls it only after digestOid and signatureIdentifierOid, which throw for
     * unknown names, have accepted the name.
     */
    private String signatureOid() {
        String alg = algorithm;
        if (alg.equals("SHA1WithRSAEncryption")) {
            return "1.2.840.113549.1.1.5";
        } else if (alg.equals("SHA256WithRSAEncryption")) {
            return "1.2.840.113549.1.1.11";
        } else if (alg.equals("SHA384WithRSAEncryption")) {
            return "1.2.840.113549.1.1.12";
        } else if (alg.equals("SHA512WithRSAEncryption")) {
            return "1.2.840.113549.1.1.13";
        } else if (alg.equals("MD5WithRSAEncryption")) {
            return "1.2.840.113549.1.1.4";
        } else if (alg.equals("MD2WithRSAEncryption")) {
            return "1.2.840.113549.1.1.2";
        } else if (alg.equals("SHA1WITHECDSA")) {
            return "1.2.840.10045.4.1";
        } else if (alg.equals("SHA224WithECDSA")) {
            return "1.2.840.10045.4.3.1";
        } else if (alg.equals("SHA256WithECDSA")) {
            return "1.2.840.10045.4.3.2";
        } else if (alg.equals("SHA1WithDSA")) {
            return "1.2.840.10040.4.3";
        } else if (alg.equals("SHA224WithDSA")) {
            return "2.16.840.1.101.3.4.3.1";
        } else if (alg.equals("SHA256WithDSA")) {
            return "2.16.840.1.101.3.4.3.2";
        } else if (alg.equals("SM3WithSM2")) {
            return "1.2.156.10197.1.501";
        }
        return null;
    }

    /**
     * Returns the hash name handed to DigestParams.getInstance. Any name not listed here throws
     * SystemException with the message sign_algorithm_error.
     */
    String digestAlgorithmName() throws SystemException {
        if (algorithm.equals("MD2WithRSAEncryption")) {
            return "MD2";

        } else if (algorithm.equals("MD5WithRSAEncryption")) {
            return "MD5";
        } else if (algorithm.equals("SHA1WithRSAEncryption")) {
            return "SHA1";
        } else if (algorithm.equals("SHA1WithDSA")) {
            return "SHA1";
        } else if (algorithm.equals("SHA256WithRSAEncryption")) {
            return "SHA256";
        } else if (algorithm.equals("SHA384WithRSAEncryption")) {
            return "SHA384";
        } else if (algorithm.equals("SHA512WithRSAEncryption")) {
            return "SHA512";
        } else if (algorithm.equals("SHA1WITHECDSA")) {
            return "SHA1";
        } else if (algorithm.equals("SHA224WithECDSA")) {
            return "SHA224";
        } else if (algorithm.equals("SHA256WithECDSA")) {
            return "SHA256";
        } else {
            throw new SystemException("sign_algorithm_error");
        }
    }

    AttributeTable getSignedAttributes() {
        return signedAttributes;
    }

    AttributeTable getUnsignedAttributes() {
        return unsignedAttributes;
    }


    /**
     * The input hash is passed through token.digest. The result h, not hash itself, goes into the
     * messageDigest attribute, while hash is signed directly when there are no signed attributes.
     * contentTypeOID fills a missing contentType, and addExtraSignedAttributes matters only when
     * no signed table is set.
     */
    public SignerInfo buildSignerInfo(DERObjectIdentifier contentTypeOID, byte[] hash, boolean addExtraSignedAttributes, boolean withIssuerAndSerial)
            throws SystemException, PKICryptoException, IOException, NoSuchAlgorithmException, CertificateEncodingException {
        AlgorithmIdentifier digestAlgorithmIdentifier;
        // The digest algorithm identifier always carries an explicit NULL parameter.
        digestAlgorithmIdentifier = new AlgorithmIdentifier(new DERObjectIdentifier(digestOid()), new DERNull());

        AlgorithmIdentifier digestEncryptionAlgorithmIdentifier;
        // SHA1WithDSA is the only name mapped to this OID, and its identifier is built without
        // parameters; every other algorithm gets an explicit DERNull.
        if (signatureIdentifierOid().equals("1.2.840.10040.4.3")) {
            digestEncryptionAlgorithmIdentifier = new AlgorithmIdentifier(new DERObjectIdentifier(signatureIdentifierOid()));
        } else {
            digestEncryptionAlgorithmIdentifier = new AlgorithmIdentifier(new DERObjectIdentifier(signatureIdentifierOid()), new DERNull());
        }
        //签名算法
        AlgorithmIdentifier digestSignatureIdentifier = new AlgorithmIdentifier(new DERObjectIdentifier(signatureOid()), new DERNull());

        DERSet set;
        ASN1EncodableVector v;
        DigestParams digestAlg = DigestParams.getInstance(digestAlgorithmName());
        // h is computed even when no signed attributes are built, using the hash chosen from the
        // algorithm name.
        byte[] h = token.digest(hash, digestAlg);

        AttributeTable signed = getSignedAttributes();
        //签名属性
        if (signed != null) {
            v = new ASN1EncodableVector();
            // A caller-supplied contentType or signingTime is kept as is. Only a missing one is
            // filled, from contentTypeOID or from the current clock.
            if (signed.get(CMSAttributes.contentType) == null) {
                v.add(new Attribute(CMSAttributes.contentType, new DERSet(contentTypeOID)));
            } else {
                v.add(signed.get(CMSAttributes.contentType));
            }

            if (signed.get(CMSAttributes.signingTime) == null) {
                v.add(new Attribute(CMSAttributes.signingTime, new DERSet(new Time(new Date()))));
            } else {
                v.add(signed.get(CMSAttributes.signingTime));
            }

            // messageDigest is always set from h, and any value the caller put in the table is
            // dropped below.
            v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(h))));

            // The three attributes already added are removed here so the loop adds only the
            // remaining ones, which follow in Hashtable iteration order.
            Hashtable i =
                    signed.toHashtable();
            i.remove(CMSAttributes.contentType);
            i.remove(CMSAttributes.signingTime);
            i.remove(CMSAttributes.messageDigest);

            for (Iterator it = i.values().iterator(); it.hasNext(); ) {
                Attribute attr = Attribute.getInstance(it.next());
                v.add(attr);
            }

            set = new DERSet(v);
        } else if (addExtraSignedAttributes) {
            // With no signed table, this flag yields the minimal three attributes. Here
            // signingTime is a DERUTCTime, whereas the branch above wraps the date in Time.
            v = new ASN1EncodableVector();
            v.add(new Attribute(CMSAttributes.contentType, new DERSet(contentTypeOID)));
            v.add(new Attribute(CMSAttributes.signingTime, new DERSet(new DERUTCTime(new java.util.Date()))));
            v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(h))));
            set = new DERSet(v);
        } else {
            // With no signed attributes the SignerInfo gets a null set, and the raw input is what
            // gets signed below.
            set = null;
        }

        DERSet unsignedAttributes;
        AttributeTable unsigned = getUnsignedAttributes();
        // Unsigned attributes are copied unchanged in Hashtable order. They are not part of the
        // bytes passed to token.sign.
        if (unsigned != null) {
            Iterator it = unsigned.toHashtable().values().iterator();
            v = new ASN1EncodableVector();
            while (it.hasNext()) {
                v.add(Attribute.getInstance(it.next()));
            }
            unsignedAttributes = new DERSet(v);
        } else {
            unsignedAttributes = null;
        }

        ByteArrayOutputStream b = new ByteArrayOutputStream();

        // The signed bytes are the DER encoding of the signed attribute set when it exists,
        // otherwise the input bytes exactly as given.
        if (set != null) {
            DEROutputStream dout = new DEROutputStream(b);
            dout.writeObject(set);
            dout.flush();
            dout.close();
        } else {
            b.write(hash);
        }

        // A fresh SignParams is built from the stored name and key. The signature bytes the token
        // returns are wrapped as an OCTET STRING.
        SignParams signParams = SignParams.getInstance(algorithm, privateKey);
        byte[] signature = token.sign(signParams, b.toByteArray());
        DEROctetString signatureString = new DEROctetString(signature);

        // The certificate's TBS bytes are parsed again to reach the issuer name and serial number.
        ByteArrayInputStream bIn = new ByteArrayInputStream(certificate.getX509Certificate().getTBSCertificate());
        ASN1InputStream dIn = new ASN1InputStream(bIn);
        TBSCertificateStructure tbs = TBSCertificateStructure.getInstance(dIn.readObject());

        SignerInfo signerInfo;

        // The issuer-and-serial form is paired with the combined OID from signatureOid.
        if (withIssuerAndSerial) {
            IssuerAndSerialNumber encSid = new IssuerAndSerialNumber(tbs.getIssuer(), tbs.getSerialNumber().getValue());
            signerInfo = new SignerInfo(new SignerIdentifier(encSid), digestAlgorithmIdentifier, set,
                    digestSignatureIdentifier, signatureString, unsignedAttributes);
        } else {
            // The subject key identifier form derives the key ID from the certificate's
            // SubjectPublicKeyInfo. It pairs that ID with the separate identifier from
            // signatureIdentifierOid.
            SubjectPublicKeyInfo pubKeyInfo = certificate.getCertStructure().getSubjectPublicKeyInfo();
            ASN1OctetString subjectKeyID = (ASN1OctetString) new SubjectKeyIdentifier(pubKeyInfo).getDERObject();
            signerInfo = new SignerInfo(new SignerIdentifier(subjectKeyID), digestAlgorithmIdentifier, set,
                    digestEncryptionAlgorithmIdentifier, signatureString, unsignedAttributes);
        }
        b.flush();
        b.close();
        dIn.close();
        bIn.close();
        return signerInfo;
    }

    /**
     * Covers the same thirteen names as signatureOid, and unknown names throw SystemException with
     * an empty message. Several names share one OID: for example, SHA1WithRSAEncryption,
     * SHA1WithDSA and SHA1WITHECDSA all return the same value.
     */
    public String digestOid() throws SystemException {
        if (algorithm.equals("MD2WithRSAEncryption")) {
            return "1.2.840.113549.2.2";
        } else if (algorithm.equals("MD5WithRSAEncryption")) {
            return "1.2.840.113549.2.5";
        } else if (algorithm.equals("SHA1WithRSAEncryption")) {
            return "1.3.14.3.2.26";
        } else if (algorithm.equals("SHA1WithDSA")) {
            return "1.3.14.3.2.26";
        } else if (algorithm.equals("SHA256WithRSAEncryption")) {
            return "2.16.840.1.101.3.4.2.1";
        } else if (algorithm.equals("SHA384WithRSAEncryption")) {
            return "2.16.840.1.101.3.4.2.2";
        } else if (algorithm.equals("SHA512WithRSAEncryption")) {
            return "2.16.840.1.101.3.4.2.3";
        } else if (algorithm.equals("SHA1WITHECDSA")) {
            return "1.3.14.3.2.26";
        } else if (algorithm.equals("SHA224WithECDSA")) {
            return "2.16.840.1.101.3.4.2.4";
        } else if (algorithm.equals("SHA256WithECDSA")) {
            return "2.16.840.1.101.3.4.2.1";
        } else if (algorithm.equals("SHA224WithDSA")) {
            return "2.16.840.1.101.3.4.2.4";
        } else if (algorithm.equals("SHA256WithDSA")) {
            return "2.16.840.1.101.3.4.2.1";
        } else if (algorithm.equals("SM3WithSM2")) {
            return "1.2.156.10197.1.401";
        } else {
            throw new SystemException("");
        }
    }

    /**
     * This OID is used with a subject key identifier. All six RSA names return one shared OID
     * regardless of hash, and SM3WithSM2 returns an OID different from the one signatureOid gives
     * it. The remaining names return the same value as signatureOid, and unknown names throw.
     */
    String signatureIdentifierOid() throws SystemException {
        if (algorithm.equals("MD2WithRSAEncryption")) {
            return "1.2.840.113549.1.1.1";
        } else if (algorithm.equals("MD5WithRSAEncryption")) {
            return "1.2.840.113549.1.1.1";
        } else if (algorithm.equals("SHA1WithRSAEncryption")) {
            return "1.2.840.113549.1.1.1";
        } else if (algorithm.equals("SHA256WithRSAEncryption")) {
            return "1.2.840.113549.1.1.1";
        } else if (algorithm.equals("SHA384WithRSAEncryption")) {
            return "1.2.840.113549.1.1.1";
        } else if (algorithm.equals("SHA512WithRSAEncryption")) {
            return "1.2.840.113549.1.1.1";
        } else if (algorithm.equals("SHA1WithDSA")) {
            return "1.2.840.10040.4.3";
        } else if (algorithm.equals("SHA1WITHECDSA")) {
            return "1.2.840.10045.4.1";
        } else if (algorithm.equals("SHA224WithECDSA")) {
            return "1.2.840.10045.4.3.1";
        } else if (algorithm.equals("SHA256WithECDSA")) {
            return "1.2.840.10045.4.3.2";
        } else if (algorithm.equals("SHA224WithDSA")) {
            return "2.16.840.1.101.3.4.3.1";
        } else if (algorithm.equals("SHA256WithDSA")) {
            return "2.16.840.1.101.3.4.3.2";
        } else if (algorithm.equals("SM3WithSM2")) {
            return "1.2.156.10197.1.301";
        } else {
            throw new SystemException("");
        }
    }

}
