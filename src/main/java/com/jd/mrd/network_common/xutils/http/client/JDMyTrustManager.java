/*
 * Wraps the platform's default X509 trust manager and passes each certificate check to it
 * unchanged. getInstance builds a new instance for every non-null KeyStore but shares one lazily
 * created instance for the system store.
 */
package com.jd.mrd.network_common.xutils.http.client;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验：交给系统默认的 X509TrustManager（可传入自定义 KeyStore，传 null 用系统证书）。
 */
public class JDMyTrustManager implements X509TrustManager {

    private static JDMyTrustManager instance;

    private final X509TrustManager defaultManager;

    /**
     * Calling init with null loads the platform's default trust store. The constructor throws if
     * the factory offers no X509 manager.
     */
    private JDMyTrustManager(KeyStore keyStore) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        X509TrustManager found = null;
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                found = (X509TrustManager) tm;
                break;
            }
        }
        if (found == null) {
            throw new IllegalStateException("no X509TrustManager");
        }
        defaultManager = found;
    }

    public static synchronized JDMyTrustManager getInstance(KeyStore keyStore) throws Exception {
        // Instances built from a custom key store are not cached, so each call with one runs the
        // factory again.
        if (keyStore != null) {
            return new JDMyTrustManager(keyStore);
        }
        if (instance == null) {
            instance = new JDMyTrustManager(null);
        }
        return instance;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the delegate propagates to the caller, which rejects the
        // chain.
        defaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultManager.getAcceptedIssuers();
    }
}
