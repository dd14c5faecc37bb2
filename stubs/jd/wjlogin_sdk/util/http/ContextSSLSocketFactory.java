// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: SSL socket factory for old devices, using the given trust store.
package jd.wjlogin_sdk.util.http;

import android.content.Context;

import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class ContextSSLSocketFactory extends SSLSocketFactory {
    public ContextSSLSocketFactory(KeyStore trustStore, Context context) throws Exception {
        super(trustStore);
    }
}
