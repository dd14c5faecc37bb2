/*
 * Handler on the given looper that, on message 2, asks NavigationActivity to add its customized
 * layer.
 */
package com.jd.mrd.navi.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 导航界面的消息处理：消息2（onResume后延时发出）时添加自定义图层。
 */
class GuideHandler extends Handler {

    static final int MSG_SHOW_CUSTOMIZED_LAYER = 2;

    /**
     * Weak reference so that delayed messages still queued do not keep a closed activity alive.
     */
    private final WeakReference<NavigationActivity> activityRef;

    GuideHandler(NavigationActivity activity, Looper looper) {
        super(looper);
        this.activityRef = new WeakReference<NavigationActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        NavigationActivity activity = activityRef.get();
        // Messages arriving after the activity is gone or finishing are dropped, and other message
        // codes are ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == MSG_SHOW_CUSTOMIZED_LAYER) {
            activity.addCustomizedLayer();
        }
    }
}
