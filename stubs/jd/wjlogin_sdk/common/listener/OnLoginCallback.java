// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: result of a password sign-in.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

public interface OnLoginCallback {
    /** signed in; pin and A2 are now on the helper */
    void onSuccess();

    /** the service could not be reached or answered garbage */
    void onError(String error);

    /** refused; picDataInfo is non-null when a picture code must be entered */
    void onFail(FailResult failResult, PicDataInfo picDataInfo);
}
