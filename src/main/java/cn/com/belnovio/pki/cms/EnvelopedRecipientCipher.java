/*
 * Handles the key-transport half of a CMS envelope, using KEY_CIPHER through the CryptoToken.
 * toRecipientInfo wraps a session key for one recipient certificate, and getSecretKey reverses it.
 * The caller must supply the content algorithm name, because the recipient info does not record
 * it.
 */
package cn.com.belnovio.pki.cms;

import cn.com.belnovio.pki.SystemException;
import cn.com.belnovio.pki.crypto.CryptoToken;
import cn.com.belnovio.pki.crypto.PKICryptoException;
import cn.com.belnovio.pki.crypto.params.CipherParams;
import cn.com.belnovio.pki.x509.cert.X509Cert;

import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Locale;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

/**
 * 数字信封接收者：用接收者证书公钥（RSA PKCS#1）加密/用私钥解密内容加密密钥
 */
class EnvelopedRecipientCipher {
	private static final String RSA_ENCRYPTION = "1.2.840.113549.1.1.1";
	private static final String KEY_CIPHER = "RSA/ECB/PKCS1Padding";

	private final CryptoToken token;

	EnvelopedRecipientCipher(CryptoToken token) {
		this.token = token;
	}

	/**
	 * 以颁发者和序列号标识接收者，加密后的会话密钥放入 KeyTransRecipientInfo
	 */
	RecipientInfo toRecipientInfo(X509Cert recipientCert, SecretKey secretKey)
			throws PKICryptoException, NoSuchAlgorithmException {
		X509CertificateStructure cs = recipientCert.getCertStructure();
		// The recipient is named by issuer and serial number, so the decrypting side must use the
		// private key belonging to this certificate.
		IssuerAndSerialNumber ias = new IssuerAndSerialNumber(cs.getIssuer(), cs.getSerialNumber().getValue());
		CipherParams params = CipherParams.getInstance(KEY_CIPHER, recipientCert.getPublicKey());
		// Only the raw key bytes are encrypted; the key's algorithm name is not carried with them.
		byte[] encryptedKey = token.encrypt(params, secretKey.getEncoded());
		// The RSA algorithm identifier carries an explicit NULL parameter.
		AlgorithmIdentifier keyAlg = new AlgorithmIdentifier(new DERObjectIdentifier(RSA_ENCRYPTION), new DERNull());
		KeyTransRecipientInfo ktri = new KeyTransRecipientInfo(new RecipientIdentifier(ias), keyAlg,
				new DEROctetString(encryptedKey));
		return new RecipientInfo(ktri);
	}

	/**
	 * @param cipherName 内容加密算法名（DES、DESEDE、AES、RC4 等）
	 */
	SecretKey getSecretKey(RecipientInfo recipientInfo, PrivateKey privateKey, String cipherName) throws SystemException {
		try {
			KeyTransRecipientInfo ktri = KeyTransRecipientInfo.getInstance(recipientInfo.getInfo());
			byte[] encryptedKey = ktri.getEncryptedKey().getOctets();
			CipherParams params = CipherParams.getInstance(KEY_CIPHER, privateKey);
			byte[] key = token.decrypt(params, encryptedKey);
			String alg = cipherName;
			// Any case of DESEDE is mapped to the JCE name DESede, and other names are used
			// exactly as passed. A null name throws NullPointerException, which is not wrapped.
			if ("DESEDE".equals(cipherName.toUpperCase(Locale.US))) {
				alg = "DESede";
			}
			return new SecretKeySpec(key, alg);
		} catch (NoSuchAlgorithmException e) {
			throw new SystemException(e.getMessage(), e);
		} catch (PKICryptoException e) {
			throw new SystemException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			// Covers, for example, SecretKeySpec rejecting an empty decrypted key.
			throw new SystemException(e.getMessage(), e);
		}
	}
}
