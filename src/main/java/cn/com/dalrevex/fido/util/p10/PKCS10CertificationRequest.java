package cn.com.dalrevex.fido.util.p10;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Locale;

/**
 * PKCS#10 证书请求。签名可在构造时用已初始化的 Signature 完成，
 * 也可以先取出待签的请求信息（getReqInfoEncoded），由别处签名后用 setSigBits 填入。
 */
public class PKCS10CertificationRequest extends CertificationRequest {

	/**
	 * 只生成请求信息，签名稍后用 setSigBits 设置
	 */
	public PKCS10CertificationRequest(String signatureAlgorithm, X509Name subject, PublicKey key,
			ASN1Set attributes) throws IOException {
		sigAlgId = algorithmId(signatureAlgorithm);
		SubjectPublicKeyInfo keyInfo = SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(key.getEncoded()));
		reqInfo = new CertificationRequestInfo(subject, keyInfo, attributes);
	}

	/**
	 * 生成请求信息并用 signature（已 initSign）签名
	 */
	public PKCS10CertificationRequest(String signatureAlgorithm, X509Name subject, PublicKey key,
			ASN1Set attributes, Signature signature) throws IOException, GeneralSecurityException {
		this(signatureAlgorithm, subject, key, attributes);
		signature.update(getReqInfoEncoded());
		setSigBits(signature.sign());
	}

	/**
	 * 待签名的 CertificationRequestInfo 的 DER 编码
	 */
	public byte[] getReqInfoEncoded() throws IOException {
		return reqInfo.getEncoded(DER);
	}

	public void setSigBits(byte[] sig) {
		sigBits = new DERBitString(sig);
	}

	/**
	 * 整个请求的 DER 编码；未设置签名时抛出 IllegalStateException
	 */
	@Override
	public byte[] getEncoded() throws IOException {
		if (sigBits == null) {
			throw new IllegalStateException("PKCS#10 request is not signed");
		}
		return getEncoded(DER);
	}

	private static AlgorithmIdentifier algorithmId(String name) {
		String n = name.toUpperCase(Locale.US);
		DERObjectIdentifier oid;
		boolean rsa = true;
		if ("SHA256WITHRSA".equals(n)) {
			oid = PKCSObjectIdentifiers.sha256WithRSAEncryption;
		} else if ("SHA1WITHRSA".equals(n)) {
			oid = PKCSObjectIdentifiers.sha1WithRSAEncryption;
		} else if ("SHA256WITHECDSA".equals(n)) {
			oid = X9ObjectIdentifiers.ecdsa_with_SHA256;
			rsa = false;
		} else if ("SHA1WITHECDSA".equals(n)) {
			oid = X9ObjectIdentifiers.ecdsa_with_SHA1;
			rsa = false;
		} else {
			throw new IllegalArgumentException("Unknown signature algorithm: " + name);
		}
		// RSA 签名算法带 NULL 参数，ECDSA 不带参数
		return rsa ? new AlgorithmIdentifier(oid, DERNull.INSTANCE) : new AlgorithmIdentifier(oid);
	}
}
