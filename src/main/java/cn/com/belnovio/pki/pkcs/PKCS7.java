/*
 * Builds and reads certificate-only PKCS#7 SignedData bundles with Bouncy Castle ASN.1 classes.
 * One constructor assembles a SignedData from an X509Cert array. The other constructors parse a
 * file, stream, byte array or ready ContentInfo through init and parseSignedData. Each path ends
 * in loadCertificates, which fills certs in chain order through orderCertificateChain. The two
 * fields are the shared state: getEncoded DER-encodes contentInfo for the Base64 and file output
 * methods, while certs backs getCerts.
 */
package cn.com.belnovio.pki.pkcs;

import cn.com.belnovio.pki.util.Base64;
import cn.com.belnovio.pki.x509.cert.X509Cert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

public class PKCS7 {
	/**
	 * Outer PKCS#7 wrapper that getEncoded serialises; certs holds its certificates ordered leaf
	 * first, root last.
	 */
	ContentInfo contentInfo;
	X509Cert[] certs;

	public PKCS7(X509Cert[] certs) throws PKCSException,
			CertPathValidatorException {

		Collection certificates = orderCertificateChain(certs);

		ASN1EncodableVector v = new ASN1EncodableVector();
		for (Iterator it = certificates.iterator(); it.hasNext();) {
			X509Cert typeCert = (X509Cert) it.next();
			try {
				byte data[] = (typeCert.getX509Certificate().getEncoded());
				v.add(X509CertificateStructure.getInstance(new ASN1InputStream(
						data).readObject()));
			} catch (CertificateEncodingException e) {
				// A certificate that fails to encode or re-parse is skipped with a stack trace,
				// and the loop continues with the rest.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		ASN1ObjectIdentifier oid = PKCSObjectIdentifiers.signedData;

		// Empty digest algorithm, CRL and signer sets make a certificate-only SignedData with no
		// signers.
		BERSet digestAlgorithms = new BERSet();
		BERSet x509s = new BERSet(v);
		BERSet crls = new BERSet();
		BERSet signerInfos = new BERSet();

		ASN1ObjectIdentifier dataType = PKCSObjectIdentifiers.data;
		// The encapsulated content is typed as id-data but carries no content.
		org.bouncycastle.asn1.cms.ContentInfo encapContentInfo = new org.bouncycastle.asn1.cms.ContentInfo(
				dataType, null);
		SignedData signedData = new SignedData(digestAlgorithms,
				encapContentInfo, x509s, crls, signerInfos);

		// Re-reads the set just built, so certs holds new X509Cert objects in chain order rather
		// than the caller's array.
		loadCertificates(signedData);

		contentInfo = new ContentInfo(oid, signedData);
	}

	/**
	 * Takes the single self-signed certificate as root, then walks down by matching each
	 * certificate's subject DN to the issuer DN of the next, prepending as it goes. For R, I, L
	 * the map is {R→I, I→L} and the path grows [R], [I,R], [L,I,R]. Throws when there is no root
	 * or when a link is missing.
	 */
	private Collection orderCertificateChain(X509Cert[] certs)
			throws CertPathValidatorException {
		ArrayList path = new ArrayList();
		HashMap certMap = new HashMap();
		X509Cert certRoot = null;

		for (int i = 0; i < certs.length; i++) {
			X509Cert cert = (X509Cert) certs[i];
			if (cert.isSelfSigned()) {
				certRoot = cert;
			} else {
				// Keyed by issuer DN, so a later certificate with the same issuer replaces an
				// earlier one and only one linear chain can be built.
				certMap.put(cert.getIssuerDN(), cert);
			}
		}
		if (certRoot == null) {
			throw new CertPathValidatorException(
					"No root CA certificate found in certificatelist");
		}
		path.add(0, certRoot);

		int j;
		// Stops once every input certificate is placed, and j caps the number of steps at the
		// input count plus one.
		for (j = 0; certs.length != path.size() && j <= certs.length; j++) {
			certRoot = (X509Cert) certMap.get(certRoot.getSubjectDN());
			if (certRoot == null) {
				throw new CertPathValidatorException(
						"Error building certificate path");
			}
			path.add(0, certRoot);
		}

		if (j > certs.length) {
			throw new CertPathValidatorException(
					"Error building certificate path");
		}
		return path;
	}

	private void parseSignedData() throws PKCSException {

		// Content types are compared by OID string, and anything but signedData is rejected.
		if (!this.contentInfo.getContentType().getId()
				.equals(PKCSObjectIdentifiers.signedData.getId())) {
			throw new PKCSException("The content type ["
					+ this.contentInfo.getContentType() + "] is invalid.");
		}
		SignedData signedData = SignedData.getInstance(this.contentInfo
				.getContent());

		loadCertificates(signedData);
	}

	private void loadCertificates(SignedData signedData) throws PKCSException {
		// Each certificate entry is wrapped, and the whole list is ordered, so an unchainable set
		// becomes a PKCSException.
		Enumeration certEnum = signedData.getCertificates().getObjects();
		Vector certListTemp = new Vector();

		while (certEnum.hasMoreElements()) {
			X509CertificateStructure keyCert = X509CertificateStructure
					.getInstance(certEnum.nextElement());
			X509Cert x509Cert = new X509Cert(keyCert);
			certListTemp.add(x509Cert);
		}
		X509Cert[] certNew = new X509Cert[certListTemp.size()];
		certListTemp.toArray(certNew);
		try {
			Collection col = orderCertificateChain(certNew);
			this.certs = new X509Cert[col.size()];
			col.toArray(this.certs);
		} catch (CertPathValidatorException e) {
			e.printStackTrace();
			throw new PKCSException("Order certificate chain append exception.",
					e);
		}
	}

	private void init(byte[] certPath) throws PKCSException {
		String Certstr = new String(certPath);
		boolean b1 = Certstr.indexOf("-----BEGIN PKCS7-----") != -1;
		// certPath is rebuilt from the string only when a PEM marker was found, so raw DER bytes
		// without markers reach the parser unchanged.
		if (b1) {
			Certstr = Certstr.replaceAll("-----BEGIN PKCS7-----", "");
			certPath = Certstr.getBytes();
		}
		boolean b2 = Certstr.indexOf("-----END PKCS7-----") != -1;
		if (b2) {
			Certstr = Certstr.replaceAll("-----END PKCS7-----", "");
			certPath = Certstr.getBytes();
		}
		if (Base64.isBase64Encode(certPath)) {
			certPath = Base64.decode(Base64.convert(certPath));
		}
		ByteArrayInputStream inStream = new ByteArrayInputStream(certPath);
		ASN1InputStream asn1Stream = new ASN1InputStream(inStream);
		try {
			// Only the first ASN.1 object is read. A top-level object that is not a sequence
			// raises ClassCastException, which the IOException handler does not catch.
			ASN1Sequence seqTemp = (ASN1Sequence) asn1Stream.readObject();
			this.contentInfo = ContentInfo.getInstance(seqTemp);
			parseSignedData();
		} catch (IOException e) {
			e.printStackTrace();
			throw new PKCSException("The PKCS7 data cannot be parsed.", e);
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (asn1Stream != null) {
				try {
					asn1Stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public PKCS7(byte[] certPath) throws PKCSException {
		init(certPath);
	}

	/**
	 * Reads the named file's bytes and parses them as PEM, Base64 or DER. A missing file becomes a
	 * PKCSException.
	 */
	public PKCS7(String p7bfile) throws PKCSException {
		try {
			InputStream inStream = new FileInputStream(p7bfile);
			try {
				byte[] certRead = new byte[inStream.available()];
				inStream.read(certRead);

				init(certRead);
			} finally {
				inStream.close();
			}
		} catch (FileNotFoundException e) {
			throw new PKCSException("Thie p7bfile [" + p7bfile
					+ "] is not found.", e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new PKCSException("Thie p7bfile [" + p7bfile
					+ "] read append io exception.", e);
		}
	}

	/**
	 * Reads to end of stream in 4096-byte chunks and leaves the stream open for the caller to
	 * close.
	 */
	public PKCS7(InputStream inStream) throws PKCSException {
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = inStream.read(buf)) != -1) {
				bout.write(buf, 0, n);
			}
			byte[] certRead = bout.toByteArray();
			init(certRead);
		} catch (IOException e) {
			e.printStackTrace();
			throw new PKCSException("Thie InputStream [" + inStream
					+ "] read append io exception.", e);
		}
	}

	/**
	 * The given ContentInfo must be signedData, and its certificates replace certs.
	 */
	public PKCS7(ContentInfo contentInfo) throws PKCSException {
		this.contentInfo = contentInfo;
		parseSignedData();
	}

	public X509Cert[] getCerts() {
		return certs;
	}

	public ContentInfo getContentInfo() {
		return contentInfo;
	}

	/**
	 * Returns null when DER encoding fails, so callers must check before writing or encoding.
	 */
	public byte[] getEncoded() {
		try {
			return getContentInfo().getDEREncoded();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * With format false, returns bare Base64. With format true, wraps it in PKCS7 header and
	 * footer lines, 76 characters per line, each ending in a newline: a 200-character body gives
	 * lines of 76, 76 and 48.
	 */
	public String getPKCS10Base64(boolean format) {
		byte[] p10crttemp = getEncoded();
		String Certstr = new String(Base64.encode(p10crttemp));
		if (!format) {
			return Certstr;
		} else {
			StringBuilder buffer = new StringBuilder();
			buffer.append("-----BEGIN PKCS7-----").append("\n");

			// wrap the Base64 body at 76 characters per line
			for (int i = 0; i < Certstr.length();) {
				int j = i + 76;
				if (j > Certstr.length()) {
					j = Certstr.length();
				}
				buffer.append(Certstr.substring(i, j)).append("\n");
				i = j;
			}
			buffer.append("-----END PKCS7-----").append("\n");
			return buffer.toString();
		}
	}

	/**
	 * Writes the raw DER encoding, replacing any existing file content.
	 */
	public void saveToFile(File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] b = getEncoded();
			out.write(b);
		} finally {
			out.close();
		}
	}

	public void saveToFile(String fileName) throws IOException {
		File file = new File(fileName);
		if (!file.exists())
			file.createNewFile();
		saveToFile(file);
	}

	/**
	 * Does not re-run parseSignedData, so certs keeps the previous chain while getEncoded uses the
	 * new content.
	 */
	public void setContentInfo(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}

}
