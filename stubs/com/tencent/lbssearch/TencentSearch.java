// Stand-in for the old Tencent WebService search SDK (com.tencent.lbssearch, not served): no search service, every request fails.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.RoutePlanningParam;

public class TencentSearch {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /** Answers onFailure on the main thread after the call returns. */
    public void getDirection(RoutePlanningParam param, final HttpResponseListener listener) {
        if (listener == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(-1, "no route service", null);
            }
        });
    }
}
