/*
 * Navigation SDK listener that finishes the hosting activity when guidance ends or when
 * notifyOtherAction reports actionType 0. All other action types and their arguments are ignored.
 */
package com.jd.mrd.navi.activity;

import android.app.Activity;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * 导航过程回调：导航结束或到达目的地（actionType 0）时关闭导航界面。
 */
class GuideLayerListener implements BNRouteGuideManager.OnNavigationListener {

    private final Activity activity;

    GuideLayerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigationFinished() {
        activity.finish();
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
        if (actionType == 0) {
            // 导航到达目的地，自动退出
            activity.finish();
        }
    }
}
