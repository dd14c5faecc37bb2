// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: result of a jump-token request (web page sign-in).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public interface OnReqJumpTokenCallback {
    /** url: the jump address, token: the one-time token to append to it */
    void onSuccess(String url, String token);

    void onError(String error);

    void onFail(FailResult failResult);
}
