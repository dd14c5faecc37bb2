/*
 * Passes a successful user-info result and its message straight to the base class's mCallback; all
 * other handling is inherited from JDWGBaseCallBack.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import android.content.Context;

import com.jd.mrd.jdhelp.base.jdwg.JDWGBaseCallBack;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class GetUserInfoCallback extends JDWGBaseCallBack {

    public GetUserInfoCallback(Context ctx, IHttpCallBack callBack) {
        super(ctx, callBack);
    }

    @Override
    public <T> void onSuccessCallBack(T entity, String message) {
        mCallback.onSuccessCallBack(entity,message);
    }
}
