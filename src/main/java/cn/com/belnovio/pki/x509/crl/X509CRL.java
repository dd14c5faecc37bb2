/*
 * Wraps one X.509 certificate revocation list parsed by the BouncyCastle provider, built from a
 * stream, a file path or a byte array. Every constructor passes its stream to init, which parses
 * the CRL through a CertificateFactory and then reads its DER encoding back into an ASN.1
 * CertificateList, so two views of the same list are held side by side. The remaining methods hand
 * their work to the parsed CRL object: issuer, update times, signature algorithm, extensions,
 * revocation checks and signature verification.
 */
package cn.com.belnovio.pki.x509.crl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Date;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.X509CRLObject;

public class X509CRL {
	//Java的使用
	//import cn.com.belnovio.pki.x509.crl.X509CRL;
	//X509CRL crl = new X509CRL(crlData);//通过文件或数据创建
	//是否撤销，boolean ret = crl.isRevoked(certificate);//返回true，则被撤销。
	//验证签名，boolean ret = crl.verify(signCert.getPublicKey());//返回ture，则验证通过，否则验证失败
	//获取发布者，String issuerDN = crl.getIssuerDN();
	//获取本次发布信息，crl.getThisUpdate();
	//获取下次发布时间，crl.getNextUpdate();
	CertificateList certList;
	/**
	 * Provider-specific CRL that every query method and verification delegates to; it is assigned
	 * only in init.
	 */
	X509CRLObject crlObject;
	
	static {
		// Registers BouncyCastle under the name BC once per JVM if it is absent, because init and
		// verifySignature both request that provider by name.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}	
	}
	
	/**
	 * 使用输入流构造
	 * @param is 证书数据的输入流
	 * @throws X509CRLException.
	 */
	public X509CRL(InputStream is) throws X509CRLException {
		// The caller keeps ownership of the stream; this constructor does not close it.
		init(is);
	}
	
	/**
	 * 使用CRL文件构造。
	 * @param crlFileName crl文件名称
	 * @throws X509CRLException.
	 */
	public X509CRL(String crlFileName) throws X509CRLException {
		// The file stream is closed in finally whether parsing succeeds or fails; a missing file
		// surfaces as an X509CRLException wrapping FileNotFoundException.
		FileInputStream in = null;
		try {
			in = new FileInputStream(crlFileName);
			init(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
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
	
	/**
	 *使用CRL数据构造
	 *@param  crlbytes   CRL数据
	 *@throws X509CRLException   CertificateFactory实例创建异常或者证书解析错误     
	 */
	public X509CRL(byte[] crlbytes) throws X509CRLException {
		ByteArrayInputStream bais = new ByteArrayInputStream(crlbytes);
		init(bais); 
	}
	

	/**
	 * Returns true when the BC verify call completes; each listed failure is rethrown as
	 * X509CRLException, so a bad signature is reported by an exception rather than by a false
	 * result.
	 */
	private boolean verifySignature(PublicKey pk) throws X509CRLException {
		boolean verifyResult = false;
		try {
			this.crlObject.verify(pk,"BC");
			verifyResult = true;
		} catch (InvalidKeyException e) {	
			e.printStackTrace();
			throw new X509CRLException(e);
		} catch (CRLException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		} catch (SignatureException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		}		
		return verifyResult;
	}
	
	private void init(InputStream is) throws X509CRLException {
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509","BC");
			// The cast relies on the BC factory returning its own CRL class.
			this.crlObject = (X509CRLObject)cf.generateCRL(is);	
			// Re-encodes the parsed CRL and reads it back as a top-level ASN.1 SEQUENCE, so
			// certList holds the same content in BouncyCastle's structure form.
			ByteArrayInputStream bIs = new ByteArrayInputStream(
							this.crlObject.getEncoded());
			ASN1InputStream asnis = new ASN1InputStream(bIs);
			ASN1Sequence asn = (ASN1Sequence)asnis.readObject();
			this.certList = new CertificateList(asn);	
			asnis.close();
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (CRLException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new X509CRLException(e);
		}
	}
	

	public CertificateList getCertList() {
		return certList;
	}

	/**
	 * Returns null if the CRL cannot be encoded.
	 */
	public byte[] getEncoded() {
		try {
			return this.crlObject.getEncoded();
		} catch (CRLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * arg0 is an extension OID in dotted form; the result is the encoded extension value, or null
	 * if the CRL lacks that extension.
	 */
	public byte[] getExtensionValue(String arg0) {
		return this.crlObject.getExtensionValue(arg0);
	}

	public String getIssuerDN() {
		return this.crlObject.getIssuerDN().toString();
	}

	/**
	 * nextUpdate is optional in a CRL, so this can be null.
	 */
	public Date getNextUpdate() {
		return this.crlObject.getNextUpdate();
	}

	public String getSigAlgName() {
		return this.crlObject.getSigAlgName();
	}

	public String getSigAlgOID() {
		return this.crlObject.getSigAlgOID();
	}

	public Date getThisUpdate() {
		return this.crlObject.getThisUpdate();
	}

	public boolean isRevoked(Certificate arg0) {
		return this.crlObject.isRevoked(arg0);
	}

	public boolean verify(PublicKey publicKey) throws X509CRLException {
		return verifySignature(publicKey);
	}
}
