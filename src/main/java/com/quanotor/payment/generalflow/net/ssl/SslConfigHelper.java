/*
 * Builds the SSLSocketFactory and X509TrustManager pair that OkHttp needs, from optional trusted
 * certificates and an optional client key store. Trust comes either from a fresh key store holding
 * only the given certificates or from the platform default. When a key store stream is given,
 * client keys are loaded with the password and turned into key managers. Both feed one TLS
 * SSLContext, and the result carries its socket factory together with the same trust manager. Each
 * input stream is closed by the block that reads it, also when reading fails.
 */
package com.quanotor.payment.generalflow.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 组装 OkHttp 使用的 SSLSocketFactory 和 X509TrustManager。
 * 给出证书时只信任这些证书，否则使用系统默认信任库。
 */
public class SslConfigHelper {

	/**
	 * @param certificates 信任的证书（可为 null）
	 * @param clientKeyStore 客户端证书（bks/pkcs12 流，可为 null）
	 * @param password 客户端证书密码
	 */
	public static SslConfig create(InputStream[] certificates, InputStream clientKeyStore, String password)
			throws Exception {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		if (certificates != null && certificates.length > 0) {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) initialises an empty store; entries can't be added before a store
			// is loaded.
			trustStore.load(null, null);
			int i = 0;
			try {
				for (InputStream in : certificates) {
					Certificate cert = cf.generateCertificate(in);
					// Aliases are cert0, cert1 and so on, in array order. A stream that doesn't
					// parse as a certificate throws and aborts the whole setup.
					trustStore.setCertificateEntry("cert" + (i++), cert);
					in.close();
				}
			} finally {
				// Streams already closed in the loop are closed again with any IOException
				// ignored. This also covers streams left open when parsing throws.
				closeQuietly(certificates);
			}
			tmf.init(trustStore);
		} else {
			// A null key store makes the factory use the platform's default trusted certificates.
			tmf.init((KeyStore) null);
		}
		X509TrustManager trustManager = null;
		// The first X509TrustManager found is kept; if there is none, it stays null.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				trustManager = (X509TrustManager) tm;
				break;
			}
		}
		KeyManager[] keyManagers = null;
		if (clientKeyStore != null) {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			// A null password becomes an empty char array, and the same array unlocks both the
			// store and its keys.
			char[] pwd = password == null ? new char[0] : password.toCharArray();
			try {
				ks.load(clientKeyStore, pwd);
			} finally {
				closeQuietly(clientKeyStore);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pwd);
			keyManagers = kmf.getKeyManagers();
		}
		SSLContext context = SSLContext.getInstance("TLS");
		// A null trust-manager array lets SSLContext fall back to its default trust managers.
		context.init(keyManagers, trustManager == null ? null : new TrustManager[]{trustManager}, new SecureRandom());
		SslConfig config = new SslConfig();
		config.socketFactory = context.getSocketFactory();
		config.trustManager = trustManager;
		return config;
	}

	private static void closeQuietly(InputStream... streams) {
		for (InputStream s : streams) {
			if (s != null) {
				try {
					s.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static class SslConfig {
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}
}
