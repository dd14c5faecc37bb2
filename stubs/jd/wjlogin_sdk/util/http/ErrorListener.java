// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: request failure listener.
package jd.wjlogin_sdk.util.http;

public interface ErrorListener {
    void onError(String errorMessage);
}
