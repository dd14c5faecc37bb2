// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: a new picture code (registration).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

public interface OnRefreshImageCodeCallback {
    void onSuccess(PicDataInfo picDataInfo);

    void onError(String error);

    void onFail(FailResult failResult);
}
