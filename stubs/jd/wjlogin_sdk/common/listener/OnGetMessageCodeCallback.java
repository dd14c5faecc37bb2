// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: an SMS code was sent (registration, unbinding).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public interface OnGetMessageCodeCallback {
    /** expireSeconds: how long the sent code stays valid */
    void onSuccess(int expireSeconds);

    void onError(String error);

    void onFail(FailResult failResult);
}
