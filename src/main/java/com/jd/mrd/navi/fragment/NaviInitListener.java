/*
 * Navigation engine init callbacks that write the fragment's naviReady and naviInitSuccess flags.
 * Start clears naviReady, success sets both, and failure clears both and shows a toast.
 */
package com.jd.mrd.navi.fragment;

import android.widget.Toast;

import com.baidu.navisdk.adapter.BaiduNaviManager;

/**
 * 导航引擎初始化回调：记录初始化结果。
 */
class NaviInitListener implements BaiduNaviManager.NaviInitListener {

    private final NavigationFragment fragment;

    NaviInitListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        // A status of 0 shows nothing. A nonzero status shows the SDK message, but only when the
        // fragment has an activity.
        if (status != 0 && fragment.activity != null) {
            Toast.makeText(fragment.activity, "key校验失败, " + msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initStart() {
        fragment.naviReady = false;
    }

    @Override
    public void initSuccess() {
        fragment.naviReady = true;
        fragment.naviInitSuccess = true;
    }

    @Override
    public void initFailed() {
        fragment.naviReady = false;
        fragment.naviInitSuccess = false;
        if (fragment.activity != null) {
            Toast.makeText(fragment.activity, "导航引擎初始化失败", Toast.LENGTH_SHORT).show();
        }
    }
}
