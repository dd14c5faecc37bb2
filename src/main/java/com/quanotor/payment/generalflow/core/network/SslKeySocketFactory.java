/*
 * An Apache SSLSocketFactory whose sockets come from a private TLS context. That context's trust
 * manager first runs the platform's default chain check. Then, while any pinned keys are held, it
 * also requires one certificate in the server chain to match a pin byte for byte. Pins come from
 * the cached certificate map in SdkStorage or from a given list, and addSSLKey and addSSLKeys can
 * add more later. The trust manager reads the keys field at every handshake, so pins added after
 * construction apply to later connections. With no pins, only the platform check applies.
 */
package com.quanotor.payment.generalflow.core.network;

import android.content.Context;
import android.util.Log;

import com.quanotor.payment.generalflow.core.SdkStorage;
import com.quanotor.payment.generalflow.util.CertificateUtils;
import com.quanotor.payment.generalflow.util.ListUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslKeySocketFactory extends SSLSocketFactory {
    /**
     * This initializer runs before either constructor body; a missing TLS provider surfaces as the
     * declared NoSuchAlgorithmException.
     */
    private SSLContext mSSLContext = SSLContext.getInstance("TLS");

    public SslKeySocketFactory(Context context) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        // The parent gets a null trust store, but both createSocket overrides below take their
        // sockets from mSSLContext instead.
        super((KeyStore) null);
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // JSSE use its default source.
        mSSLContext.init(null, new TrustManager[] { pinningTrustManager() }, null);
        // 获取本地缓存的证书
        Map<String, String> certCache = SdkStorage.getCachedCerMap();
        // A null or empty cache adds no pins, which leaves only the platform check.
        if (certCache != null && certCache.size() > 0) {
            InputStream inputStream = null;
            // Each cached entry is read on its own, so one CertificateException skips only that
            // entry.
            Iterator<Entry<String, String>> iterator = certCache
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> e = iterator.next();
                String v = e.getValue();
                // The cached string is turned into bytes with the platform default charset before
                // CertificateUtils parses it.
                inputStream = new ByteArrayInputStream(v.getBytes());
                try {
                    // 读取证书内容
                    byte[] cert = CertificateUtils.readCertificate(inputStream);

                    // The parsed bytes become a pin, and they can only match a server certificate
                    // whose full encoding is identical.
                    addSSLKey(cert);
                } catch (CertificateException e1) {
                    Log.w("SslKeySocketFactory", "Skipping unreadable cached certificate", e1);
                }
            }
        }

    }

    public SslKeySocketFactory(Context context, List<byte[]> keys)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super((KeyStore) null);
        mSSLContext.init(null, new TrustManager[] { pinningTrustManager() }, null);

        // A null or empty list leaves keys null, so no pinning applies.
        if (!(ListUtil.isEmpty(keys))) {
            for (int i = 0; i < keys.size(); i++) {
                addSSLKey(keys.get(i));
            }
        }
    }

    /**
     * This stays null until the first non-empty key is added. Null and empty both mean no pinning.
     */
    private List<byte[]> keys;

    /**
     * Checks the server chain with the platform's default trust store; while keys are held, one
     * certificate of the chain must also be one of them.
     */
    private X509TrustManager pinningTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Only the first trust manager from the default factory is used, cast to X509TrustManager.
        final X509TrustManager platform = (X509TrustManager) factory.getTrustManagers()[0];
        return new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platform.checkClientTrusted(chain, authType);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The platform check runs first, so pins only narrow trust and never replace it. A
                // chain the platform accepts but that contains no pinned certificate still fails
                // at the throw below.
                platform.checkServerTrusted(chain, authType);
                if (ListUtil.isEmpty(keys)) {
                    return;
                }
                // A match anywhere in the chain counts, whether leaf, intermediate or root.
                for (X509Certificate cert : chain) {
                    for (byte[] k : keys) {
                        // This compares the whole encoded certificate, not just its public key, so
                        // a reissued certificate with the same key does not match an old pin.
                        if (Arrays.equals(cert.getEncoded(), k)) {
                            return;
                        }
                    }
                }
                throw new CertificateException("No pinned certificate in the server chain");
            }

            public X509Certificate[] getAcceptedIssuers() {
                return platform.getAcceptedIssuers();
            }
        };
    }

    /**
     * Null and zero-length arrays are ignored, and duplicates are found by content. For example,
     * adding {1,2} and then a separate array {1,2} leaves one entry.
     */
    public void addSSLKey(byte[] k) {

        if (k == null) {
            return;
        }
        if (k.length == 0) {
            return;
        }
        if (this.keys == null) {
            this.keys = new ArrayList<byte[]>();
        }

        for (byte[] tmp : this.keys) {
            if (Arrays.equals(tmp, k)) {
                return;
            }
        }

        this.keys.add(k);

    }

    /**
     * A null or empty list does nothing, and each element goes through addSSLKey's null and
     * duplicate checks.
     */
    public void addSSLKeys(List<byte[]> ks) {
        if (!ListUtil.isEmpty(ks)) {
            for (int i = 0; i < ks.size(); i++) {
                addSSLKey(ks.get(i));
            }
        }
    }


    @Override
    public Socket createSocket() throws IOException {
        // Unconnected sockets also come from mSSLContext, so the pinning trust manager governs
        // their handshake.
        return mSSLContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        // Layering TLS over an existing socket also uses mSSLContext.
        return mSSLContext.getSocketFactory().createSocket(s, host, port,
                autoClose);
    }
}
