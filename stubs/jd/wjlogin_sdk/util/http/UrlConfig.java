// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: addresses of the SDK's endpoints (none reachable here; from system property "stub.wjlogin.url").
package jd.wjlogin_sdk.util.http;

public class UrlConfig {
    public static String getUrl(String name, int environment) {
        return System.getProperty("stub.wjlogin.url", "http://127.0.0.1:9/") + name;
    }
}
