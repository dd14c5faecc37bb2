/*
 * Crypto helper built around one CryptoToken of type "SoftToken", kept in a static field that the
 * constructor fills and that the key, sign, encrypt and envelope methods use. It hashes order
 * bytes into colon-separated hex, builds RSA key pairs, signatures and Base64 PKCS#10 requests,
 * and encrypts or envelopes data for a certificate. Most methods catch their checked exceptions,
 * print the stack trace and return null (an empty string for the digest), so callers see failure
 * only as a missing result; encrypt instead declares and propagates its exceptions.
 */
package cn.com.belnovio.pki.api.android.ext.upload;

import android.util.Log;

import cn.com.belnovio.pki.SystemException;
import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfoDetail;
import cn.com.belnovio.pki.cms.DigitalEnvelope;
import cn.com.belnovio.pki.crypto.CryptoToken;
import cn.com.belnovio.pki.crypto.CryptoTokenManager;
import cn.com.belnovio.pki.crypto.NoSuchCryptoTypeException;
import cn.com.belnovio.pki.crypto.PKICryptoException;
import cn.com.belnovio.pki.crypto.params.CipherParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyPairParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyParams;
import cn.com.belnovio.pki.crypto.params.SignParams;
import cn.com.belnovio.pki.util.Base64;
import cn.com.belnovio.pki.x509.cert.X509Cert;
import cn.com.belnovio.pki.x509.cert.X509CertException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.jce.PKCS10CertificationRequest;

public class PKCSHandler {
	private static PKCSHandler instance;
	/**
	 * Stays null if the SoftToken lookup fails, and later token calls then fail with
	 * NullPointerException.
	 */
	static CryptoToken token;

	private PKCSHandler() {
		try {
			if (token == null) {
				token = CryptoTokenManager.getCryptoToken("SoftToken");
			}
		} catch (NoSuchCryptoTypeException e) {
			e.printStackTrace();
		}
	}

	public static PKCSHandler getInstance() {
		if(instance == null){
			instance = new PKCSHandler();
		}
		return instance;
	}
	
	/**
	 * Calculates the digest of the order data as a colon-separated hex string.
	 */
	public String orderDigestCalc(byte[] inputData) {
		// Returned as the empty string when the configured HASH_ALG name is not a known digest
		// algorithm.
		String ordersHash = "";
		try {
			MessageDigest md = MessageDigest.getInstance(SysConfig
					.getInstance().getProperties(SysConfig.HASH_ALG));
			md.update(inputData);
			byte[] hash = md.digest();
			ordersHash = byte2hex(hash);
		} catch (NoSuchAlgorithmException e) {
			Log.i("pos-android-jd", "非法摘要算法");
			e.printStackTrace();
		}
		return ordersHash;
	}

	/**
	 * 二进制转十六进制
	 */
	private String byte2hex(byte[] bytes) {
		// Each byte is masked with 0xFF so negative bytes are not sign-extended: (byte)0xAB alone
		// would give "ffffffab". Example: {0x0A, 0xAB} gives "0a" (zero-padded) and "ab", joined
		// as "0a:ab" and upper-cased to "0A:AB".
		StringBuilder sign = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sign.append("0").append(hex);
			} else {
				sign.append(hex);
			}
			if (i < bytes.length - 1) {
				sign.append(":");
			}
		}
		return sign.toString().toUpperCase();
	}

	/**
	 * Returns null if the token rejects RSA or the requested key size.
	 */
	public KeyPair genKeypairByBCSoftToken(int keySize) {
		KeyPair keyPair = null;
		try {
			GeneratorKeyPairParams p = GeneratorKeyPairParams.getInstance("RSA",
					keySize);
			keyPair = token.generatorKeyPair(p);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (PKICryptoException e) {
			e.printStackTrace();
		}
		return keyPair;
	}

	public byte[] digestSign(String originalData, KeyPair keyPair) {
		byte[] signResult = null;
		try {
			SignParams signParams = SignParams.getInstance(
					"SHA1WithRSAEncryption", keyPair.getPrivate());
			// The string's bytes in the platform default charset are signed, so the text form of
			// the hash is signed rather than raw digest bytes; a null keyPair throws
			// NullPointerException because only the crypto exceptions are caught.
			signResult = token.sign(signParams, originalData.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (PKICryptoException e) {
			e.printStackTrace();
		}
		return signResult;
	}

	/**
	 * Built by plain concatenation with no separators of its own, so the configured SERIALNUMBER,
	 * CN and OTHER values must supply the attribute labels and delimiters for the result to parse
	 * as a distinguished name in genPkcs10ByBCSoftToken.
	 */
	public String getCertDn(OrderInfoDetail orderData) {
		return SysConfig.getInstance()
				.getProperties(SysConfig.SERIALNUMBER)
				+ orderData.getTerminalId()
				+ SysConfig.getInstance().getProperties(SysConfig.CN)
				+ orderData.getOrderId()
				+ SysConfig.getInstance().getProperties(SysConfig.OTHER);
	}

	/**
	 * The first parameter receives the full subject DN string, as produced by getCertDn, not only
	 * a terminal id.
	 */
	public String genPkcs10ByBCSoftToken(String inTerminalId, KeyPair keyPair) {
		X509Name subjectInfo = new X509Name(inTerminalId);
		PublicKey publicKey = keyPair.getPublic();
		PrivateKey privateKey = keyPair.getPrivate();
		PKCS10CertificationRequest pkcsRequestInfo;
		try {
			// Signs through the "BC" provider, which must be registered or NoSuchProviderException
			// is caught and null returned; no request attributes are passed.
			pkcsRequestInfo = new PKCS10CertificationRequest(
					"SHA1WithRSAEncryption", subjectInfo, publicKey, null,
					privateKey, "BC");
			// replace the signature algorithm identifier with one that has no parameters
			AlgorithmIdentifier sigAlgId = new AlgorithmIdentifier(
					new DERObjectIdentifier("1.2.840.113549.1.1.5"));
			// sigAlgId is a private field of the CertificationRequest superclass, so it is set by
			// reflection. The signature was computed over the request info at construction and is
			// not recomputed; only the encoded algorithm identifier changes.
			Field sigAlgIdField = CertificationRequest.class.getDeclaredField("sigAlgId");
			sigAlgIdField.setAccessible(true);
			sigAlgIdField.set(pkcsRequestInfo, sigAlgId);
			byte encodeDate[] = Base64.encode(pkcsRequestInfo.getEncoded());
			String p10 = new String(encodeDate);
			return p10;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Works in two passes: it sums the lengths to size the result, then copies each array at the
	 * running offset. Example: [{1,2},{3}] totals 3 and yields {1,2,3}; an empty list yields a
	 * zero-length array, and a null element throws NullPointerException.
	 */
	public byte[] byteMerge(List<byte[]> byteList) {
		int length = 0;

		for (int i = 0; i < byteList.size(); i++) {
			byte[] b = (byte[]) byteList.get(i);
			length += b.length;
		}

		byte[] result = new byte[length];
		// 把每个 byte[] 的值复制到 result 中
		int count = 0;
		for (int i = 0; i < byteList.size(); i++) {
			byte[] b = (byte[]) byteList.get(i);
			System.arraycopy(b, 0, result, count, b.length);
			count += b.length;
		}
		return result;
	}

	public String encrypt(X509Cert x509Cert, byte[] tEnvelopKey)
			throws PKICryptoException, NoSuchAlgorithmException {
		String signEvp = null;
		// PKCS#1 v1.5 padding limits the input to the key's byte length minus 11, for example 117
		// bytes for a 1024-bit certificate key; larger input fails inside the token, and the
		// exception reaches the caller.
		CipherParams cipherParams = CipherParams.getInstance(
				"RSA/ECB/PKCS1Padding", x509Cert.getPublicKey());
		byte[] mac = token.encrypt(cipherParams, tEnvelopKey);
		signEvp = new String(Base64.encode(mac));
		return signEvp;
	}

	public String digitalEnvelope(X509Cert x509Cert, byte[] signDate) {
		String envPkcs7 = null;
		try {
			DigitalEnvelope env = new DigitalEnvelope(token);
			// The certificate is rebuilt from its encoded form, and that copy is both added to the
			// envelope and used as the recipient.
			X509Cert x509Cert2 = new X509Cert(x509Cert.getX509Certificate()
					.getEncoded());
			env.AddCert(x509Cert2);
			// A new DESEDE key of size 128 is generated on each call, so every envelope gets its
			// own content key.
			env.Generate(new X509Cert[] { x509Cert2 },
					token.generatorKey(GeneratorKeyParams.getInstance("DESEDE", 128)),
					signDate, false, true);
			byte[] macEnvEncode = env.GetSignedDataForByte();
			envPkcs7 = new String(Base64.encode(macEnvEncode));
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PKICryptoException e) {
			e.printStackTrace();
		} catch (X509CertException e) {
			e.printStackTrace();
		}
		return envPkcs7;
	}
}
