/*
 * Keeps one process-wide ICallBack in a static field, which the broadcast receiver hands to a
 * MessageClient that has none.
 */
package com.jd.mrd.common.msg;

import android.app.Application;

/**
 * @ClassName: MsgBaseAlication
 */
public class MsgBaseAlication extends Application {

    private static ICallBack callBack;

    public static ICallBack getCallBack() {
        return callBack;
    }

    public static void setCallBack(ICallBack callBack) {
        MsgBaseAlication.callBack = callBack;
    }
}
