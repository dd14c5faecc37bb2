// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: check of phone number and picture code (registration).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

public interface OnCheckImageCodeAndPhoneCallback {
    void onSuccess();

    void onError(String error);

    /** picDataInfo is non-null when a new picture code must be entered */
    void onFail(FailResult failResult, PicDataInfo picDataInfo);
}
