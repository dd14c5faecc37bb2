// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: answer to "is a picture code needed" (registration).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

public interface OnNeedImageCodeCallback {
    /** picDataInfo is non-null when a picture code must be entered */
    void onSuccess(PicDataInfo picDataInfo);

    void onError(String error);

    void onFail(FailResult failResult);
}
