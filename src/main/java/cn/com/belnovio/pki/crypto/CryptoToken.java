/*
 * Declares the cryptographic operations a device offers: digest, signing and verification,
 * symmetric encryption and decryption, and generation of secret keys and key pairs. Each call
 * takes a params object built by that params class's own factory, and failures are declared as
 * PKICryptoException.
 */
package cn.com.belnovio.pki.crypto;

import cn.com.belnovio.pki.crypto.params.CipherParams;
import cn.com.belnovio.pki.crypto.params.DigestParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyPairParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyParams;
import cn.com.belnovio.pki.crypto.params.SignParams;
import cn.com.belnovio.pki.crypto.params.VerifySignParams;

import java.security.KeyPair;

import javax.crypto.SecretKey;

/**
 * 密码设备：摘要、签名验签、加解密与密钥生成
 */
public interface CryptoToken {

	byte[] digest(byte[] data, DigestParams params) throws PKICryptoException;

	/**
	 * Argument order differs from digest: params come first here and in the remaining methods,
	 * data second.
	 */
	byte[] sign(SignParams params, byte[] data) throws PKICryptoException;

	boolean verifySign(VerifySignParams params, byte[] data, byte[] signature) throws PKICryptoException;

	byte[] encrypt(CipherParams params, byte[] data) throws PKICryptoException;

	byte[] decrypt(CipherParams params, byte[] data) throws PKICryptoException;

	SecretKey generatorKey(GeneratorKeyParams params) throws PKICryptoException;

	KeyPair generatorKeyPair(GeneratorKeyPairParams params) throws PKICryptoException;
}
