/*
 * Parses an X.509 certificate from DER bytes, from PEM or bare Base64 text, or from a file. It
 * keeps both the JCE X509Certificate and the Bouncy Castle ASN.1 structure of the same encoding.
 * The byte and file constructors pass the bytes to init, and the structure constructor passes its
 * encoding. init strips PEM armour, Base64-decodes when the bytes have Base64 shape, then parses
 * with the JCE certificate factory; the name, key and self-signed checks read the JCE certificate.
 */
package cn.com.belnovio.pki.x509.cert;

import cn.com.belnovio.pki.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

/**
 * X509 证书：同时持有 JCE 的 X509Certificate 与 ASN.1 结构
 */
public class X509Cert {
	private X509Certificate certificate;
	private X509CertificateStructure certStructure;

	/**
	 * @param data DER 数据，或 PEM/Base64 文本
	 */
	public X509Cert(byte[] data) throws X509CertException {
		init(data);
	}

	/**
	 * @param fileName 证书文件路径
	 */
	public X509Cert(String fileName) throws X509CertException {
		InputStream in = null;
		try {
			in = new FileInputStream(fileName);
			// The buffer is sized from available() when the file is opened. The loop keeps reading
			// because one read may return fewer bytes, and it stops at end of stream.
			byte[] buf = new byte[in.available()];
			int off = 0;
			while (off < buf.length) {
				int n = in.read(buf, off, buf.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			init(buf);
		} catch (IOException e) {
			throw new X509CertException("read certificate file error: " + fileName, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public X509Cert(X509CertificateStructure structure) {
		try {
			init(structure.getEncoded());
		} catch (Exception e) {
			// Unlike the other constructors, this one reports failure unchecked, so callers need
			// not handle X509CertException.
			throw new IllegalArgumentException("invalid certificate structure", e);
		}
	}

	private void init(byte[] data) throws X509CertException {
		if (data == null || data.length == 0) {
			throw new X509CertException("certificate data is empty");
		}
		// Decoded with the platform charset only to search for PEM markers; input without them
		// keeps its original bytes.
		String text = new String(data);
		if (text.indexOf("-----BEGIN") != -1) {
			// Removes the header and footer lines such as "-----BEGIN CERTIFICATE-----". The line
			// breaks left behind are stripped by the Base64 check and by decoding.
			text = text.replaceAll("-----BEGIN [A-Z0-9 ]+-----", "").replaceAll("-----END [A-Z0-9 ]+-----", "");
			data = text.getBytes();
		}
		// Only input that passes the Base64 shape check is decoded; anything else goes to the
		// parser as is.
		if (Base64.isBase64Encode(data)) {
			data = Base64.decode(data);
		}
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			certificate = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(data));
			// The ASN.1 structure is parsed from the parsed certificate's own encoding, so both
			// views describe the same bytes.
			ASN1InputStream ais = new ASN1InputStream(certificate.getEncoded());
			certStructure = X509CertificateStructure.getInstance(ais.readObject());
			ais.close();
		} catch (CertificateException e) {
			throw new X509CertException("parse certificate error", e);
		} catch (IOException e) {
			throw new X509CertException("parse certificate error", e);
		}
	}

	public X509Certificate getX509Certificate() {
		return certificate;
	}

	public X509CertificateStructure getCertStructure() {
		return certStructure;
	}

	public PublicKey getPublicKey() {
		return certificate.getPublicKey();
	}

	public String getSubjectDN() {
		return certificate.getSubjectX500Principal().getName();
	}

	public String getIssuerDN() {
		return certificate.getIssuerX500Principal().getName();
	}

	/**
	 * 主题与颁发者相同且能用自身公钥验证签名
	 */
	public boolean isSelfSigned() {
		// The cheap name comparison comes first, and the signature check runs only when subject
		// and issuer are equal. Any exception during verification, not just a bad signature,
		// yields false.
		if (!certificate.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
			return false;
		}
		try {
			certificate.verify(certificate.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
