/*
 * Apache HttpClient socket factory whose sockets come from its own TLS SSLContext rather than from
 * the parent class. The constructor builds trust managers from the given trust store and
 * initialises the context with them. Both createSocket overrides delegate to that context's socket
 * factory, so every socket they return checks server certificates against the same trust managers.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryImp extends SSLSocketFactory {
    /**
     * getInstance can throw NoSuchAlgorithmException during field setup, which is one reason the
     * constructor declares it.
     */
    final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryImp(final KeyStore truststore)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        // Validate server certificates against the given trust store (system default when null)
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(truststore);

        // Null key managers mean no client certificate is offered; a null SecureRandom makes the
        // context use the default source.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket for the given host and port; autoClose
        // decides whether closing the TLS socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected TLS socket, which the caller connects later.
        return sslContext.getSocketFactory().createSocket();
    }
}
