/*
 * Implements each CryptoToken operation in software on top of JCE. Each method maps the
 * component's algorithm name to a JCE name via AlgorithmNames, creates a fresh MessageDigest,
 * Signature, Cipher or generator per call, and wraps JCE failures in PKICryptoException. The only
 * state shared between calls is one SecureRandom used for key generation. The static block
 * registers the Bouncy Castle provider when no provider named "BC" is installed yet.
 */
package cn.com.belnovio.pki.crypto;

import cn.com.belnovio.pki.crypto.param.CBCParam;
import cn.com.belnovio.pki.crypto.params.AlgorithmNames;
import cn.com.belnovio.pki.crypto.params.CipherParams;
import cn.com.belnovio.pki.crypto.params.DigestParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyPairParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyParams;
import cn.com.belnovio.pki.crypto.params.SignParams;
import cn.com.belnovio.pki.crypto.params.VerifySignParams;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 基于 JCE 的软件密码设备
 */
class SoftToken implements CryptoToken {

	static {
		// PKCS10 请求等按名称使用 "BC" 提供者
		if (Security.getProvider("BC") == null) {
			// Added only when absent, so a provider already installed elsewhere is kept rather
			// than added a second time.
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/**
	 * Shared randomness for generatorKey and generatorKeyPair only; signing and ciphering are
	 * initialised without it.
	 */
	private final SecureRandom random = new SecureRandom();

	@Override
	public byte[] digest(byte[] data, DigestParams params) throws PKICryptoException {
		try {
			// Params keep the component's name, e.g. "SHA256", and AlgorithmNames.digest turns it
			// into "SHA-256" just for this lookup.
			MessageDigest md = MessageDigest.getInstance(AlgorithmNames.digest(params.getAlgorithm()));
			return md.digest(data);
		} catch (GeneralSecurityException e) {
			throw new PKICryptoException("digest error", e);
		}
	}

	@Override
	public byte[] sign(SignParams params, byte[] data) throws PKICryptoException {
		try {
			// A name such as "SHA1WithRSAEncryption" is looked up as "SHA1WithRSA". A new
			// Signature per call means no state carries over from an earlier call.
			Signature s = Signature.getInstance(AlgorithmNames.signature(params.getAlgorithm()));
			s.initSign(params.getPrivateKey());
			s.update(data);
			return s.sign();
		} catch (GeneralSecurityException e) {
			throw new PKICryptoException("sign error", e);
		}
	}

	@Override
	public boolean verifySign(VerifySignParams params, byte[] data, byte[] signature) throws PKICryptoException {
		try {
			// A signature that does not match returns false. Only failures such as an unusable key
			// or a signature that cannot be decoded surface as PKICryptoException.
			Signature s = Signature.getInstance(AlgorithmNames.signature(params.getAlgorithm()));
			s.initVerify(params.getPublicKey());
			s.update(data);
			return s.verify(signature);
		} catch (GeneralSecurityException e) {
			throw new PKICryptoException("verify sign error", e);
		}
	}

	@Override
	public byte[] encrypt(CipherParams params, byte[] data) throws PKICryptoException {
		return doCipher(Cipher.ENCRYPT_MODE, params, data);
	}

	@Override
	public byte[] decrypt(CipherParams params, byte[] data) throws PKICryptoException {
		return doCipher(Cipher.DECRYPT_MODE, params, data);
	}

	/**
	 * Shared by encrypt and decrypt, which differ only in mode. A "PKCS7Padding" part of the name
	 * is looked up as "PKCS5Padding".
	 */
	private byte[] doCipher(int mode, CipherParams params, byte[] data) throws PKICryptoException {
		try {
			Cipher c = Cipher.getInstance(AlgorithmNames.cipher(params.getAlgorithm()));
			Object p = params.getParam();
			// An IV is passed only when the param is a CBCParam whose IV is non-null. Any other
			// param object, or none, initialises the cipher with the key alone.
			if (p instanceof CBCParam && ((CBCParam) p).getIv() != null) {
				c.init(mode, params.getKey(), new IvParameterSpec(((CBCParam) p).getIv()));
			} else {
				c.init(mode, params.getKey());
			}
			// The whole input is processed in one call, so with a padding scheme the padding is
			// added on encrypt and checked and removed on decrypt.
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new PKICryptoException("cipher error", e);
		}
	}

	/**
	 * DESede 的 128 位密钥为双倍长密钥（K1K2K1），其余交给 KeyGenerator
	 */
	@Override
	public SecretKey generatorKey(GeneratorKeyParams params) throws PKICryptoException {
		// The algorithm name must be non-null, because it is upper-cased before any check.
		String alg = params.getAlgorithm();
		try {
			// Locale.US keeps the comparison independent of the default locale. DESede is built by
			// hand rather than through KeyGenerator so that a small size gives a two-key key.
			if ("DESEDE".equals(alg.toUpperCase(Locale.US))) {
				byte[] key = new byte[24];
				// A size of 112 or 128 gives 16 random bytes K1K2 at offsets 0 to 15, and their
				// first 8 bytes are copied again to offsets 16 to 23, so K3 equals K1. Any other
				// size gets 24 independent random bytes.
				if (params.getKeySize() == 128 || params.getKeySize() == 112) {
					byte[] k = new byte[16];
					random.nextBytes(k);
					System.arraycopy(k, 0, key, 0, 16);
					System.arraycopy(k, 0, key, 16, 8);
				} else {
					random.nextBytes(key);
				}
				return new SecretKeySpec(key, "DESede");
			}
			// For other algorithms, keySize is passed to KeyGenerator in bits, e.g. 128 for AES.
			KeyGenerator kg = KeyGenerator.getInstance(alg);
			kg.init(params.getKeySize(), random);
			return kg.generateKey();
		} catch (GeneralSecurityException e) {
			throw new PKICryptoException("generate key error", e);
		} catch (IllegalArgumentException e) {
			throw new PKICryptoException("generate key error", e);
		}
	}

	@Override
	public KeyPair generatorKeyPair(GeneratorKeyPairParams params) throws PKICryptoException {
		try {
			// A fresh generator per call, seeded from the shared SecureRandom; keySize is in bits,
			// e.g. 2048 for RSA.
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(params.getAlgorithm());
			kpg.initialize(params.getKeySize(), random);
			return kpg.generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new PKICryptoException("generate key pair error", e);
		} catch (IllegalArgumentException e) {
			throw new PKICryptoException("generate key pair error", e);
		}
	}
}
