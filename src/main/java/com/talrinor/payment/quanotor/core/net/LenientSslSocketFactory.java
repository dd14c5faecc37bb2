/*
 * Subclass of Apache HttpClient's SSLSocketFactory that builds its sockets from its own TLS
 * SSLContext, which holds a single custom trust manager. That manager rejects a null or empty
 * server chain with IllegalArgumentException, then passes the chain to the platform's default X509
 * trust manager. The layered createSocket also applies the inherited hostname verifier. Both
 * constructors set up the same context.
 */
package com.talrinor.payment.quanotor.core.net;

import android.content.Context;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class LenientSslSocketFactory extends SSLSocketFactory {
    /**
     * The field initializer runs before either constructor body, which is why both constructors
     * declare NoSuchAlgorithmException.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public LenientSslSocketFactory(Context context)
        throws KeyManagementException, KeyStoreException,
        NoSuchAlgorithmException,
        UnrecoverableKeyException {
        // Only the two overridden createSocket methods take sockets from sslContext instead of the
        // parent's setup.
        super((KeyStore) null);
        initTrustManager();
    }

    public LenientSslSocketFactory(Context context, byte[] cer)
        throws KeyManagementException, KeyStoreException,
        NoSuchAlgorithmException,
        UnrecoverableKeyException {
        super((KeyStore) null);
        initTrustManager();
    }

    private void initTrustManager() {
        X509TrustManager tm = new X509TrustManager() {
            // The empty body means client certificate checks never throw.
            public void checkClientTrusted(X509Certificate xcs[],
                String string) {
            }

            public void checkServerTrusted(X509Certificate[] chain,
                String authType) throws CertificateException {
                assert chain != null;
                if (chain == null) {
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
                }

                if (!(chain.length > 0)) {
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                }
                // 交由系统默认的信任库校验证书链
                defaultTrustManager().checkServerTrusted(chain, authType);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        };
        // If init throws, the error is dropped, and later createSocket calls fail because
        // sslContext was never initialized.
        try {
            sslContext.init(null, new TrustManager[] { tm },
                null);
        } catch (KeyManagementException e) {
        }
    }

    /**
     * Builds a fresh default factory on every server check; a null KeyStore selects the system
     * trust store. It returns the first X509 manager found, and any setup failure or lack of one
     * surfaces as CertificateException, so the handshake fails.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from sslContext, which the caller connects later.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
        boolean autoClose) throws IOException {
        // Wraps an already connected socket. The hostname is checked right after creation and
        // verify throws on a mismatch, so no socket is returned for a wrong host.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host,
            port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
