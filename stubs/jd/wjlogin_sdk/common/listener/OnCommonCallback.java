// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: result of a plain request such as sign-out.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

public interface OnCommonCallback {
    void onSuccess();

    void onError(String error);

    void onFail(FailResult failResult);
}
