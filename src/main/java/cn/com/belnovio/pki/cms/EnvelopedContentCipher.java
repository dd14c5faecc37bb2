/*
 * Encrypts content for a CMS enveloped structure with a session key supplied by the caller. The
 * key's algorithm name picks the transformation, the algorithm OID and the IV length. The token
 * does the encryption, and the result is wrapped as EncryptedContentInfo with content type data.
 */
package cn.com.belnovio.pki.cms;

import cn.com.belnovio.pki.crypto.CryptoToken;
import cn.com.belnovio.pki.crypto.PKICryptoException;
import cn.com.belnovio.pki.crypto.param.CBCParam;
import cn.com.belnovio.pki.crypto.params.CipherParams;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.SecretKey;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * 数字信封内容加密：按会话密钥的算法选择 CBC 分组加密（RC4 为流加密），随机初始向量写入算法参数
 */
class EnvelopedContentCipher {
	private final CryptoToken token;
	private final SecretKey secretKey;

	EnvelopedContentCipher(CryptoToken token, SecretKey secretKey) {
		this.token = token;
		this.secretKey = secretKey;
	}

	EncryptedContentInfo encryptedContentInfo(byte[] content) throws PKICryptoException, NoSuchAlgorithmException {
		// Locale.US keeps the upper-casing independent of the device locale, so a name like des
		// matches reliably.
		String keyAlg = secretKey.getAlgorithm().toUpperCase(Locale.US);
		String transformation;
		String oid;
		int ivLength;
		// Prefix match, so DESede and TripleDES variants both qualify; an IV length of 8 matches
		// the DES block size.
		if (keyAlg.startsWith("DESEDE") || keyAlg.startsWith("TRIPLEDES")) {
			transformation = "DESede/CBC/PKCS7Padding";
			oid = "1.2.840.113549.3.7";
			ivLength = 8;
		} else if (keyAlg.equals("DES")) {
			transformation = "DES/CBC/PKCS7Padding";
			oid = "1.3.14.3.2.7";
			ivLength = 8;
		} else if (keyAlg.equals("AES")) {
			transformation = "AES/CBC/PKCS7Padding";
			int len = secretKey.getEncoded().length;
			// The OID follows the key length: 32 bytes take the first, 24 the second, and any
			// other length, including 16, the third.
			oid = len == 32 ? "2.16.840.1.101.3.4.1.42" : (len == 24 ? "2.16.840.1.101.3.4.1.22" : "2.16.840.1.101.3.4.1.2");
			ivLength = 16;
		} else if (keyAlg.equals("RC4") || keyAlg.equals("ARCFOUR")) {
			transformation = "RC4";
			oid = "1.2.840.113549.3.4";
			ivLength = 0;
		} else {
			// Unsupported names fail before any encryption happens.
			throw new NoSuchAlgorithmException("unsupported content cipher: " + secretKey.getAlgorithm());
		}
		CipherParams params = CipherParams.getInstance(transformation, secretKey);
		AlgorithmIdentifier algId;
		if (ivLength > 0) {
			byte[] iv = new byte[ivLength];
			// A fresh random IV per call; the same bytes go into the cipher parameter and into the
			// AlgorithmIdentifier, so the recipient can decrypt.
			new SecureRandom().nextBytes(iv);
			CBCParam cbc = new CBCParam();
			cbc.setIv(iv);
			params.setParam(cbc);
			algId = new AlgorithmIdentifier(new DERObjectIdentifier(oid), new DEROctetString(iv));
		} else {
			algId = new AlgorithmIdentifier(new DERObjectIdentifier(oid));
		}
		byte[] encrypted = token.encrypt(params, content);
		return new EncryptedContentInfo(PKCSObjectIdentifiers.data, algId, new DEROctetString(encrypted));
	}
}
