// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: one HTTP request of the SDK.
package jd.wjlogin_sdk.util.http;

public interface Request {
    void init(String url, String body);

    void execute();

    RequestResult getResult();
}
