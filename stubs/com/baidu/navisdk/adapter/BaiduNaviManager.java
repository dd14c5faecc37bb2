// Stand-in for the Baidu Navi SDK 3.x (com.baidu.navisdk.adapter, not served): no navigation engine on this host.
package com.baidu.navisdk.adapter;

import android.app.Activity;

import java.util.List;

/** init() reports failure and the engine is never ready, so no route is planned. */
public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return false;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener, Object ttsCallback) {
        if (listener != null) {
            listener.initStart();
            listener.initFailed();
        }
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav, RoutePlanListener listener) {
        if (listener != null) {
            listener.onRoutePlanFailed();
        }
        return false;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
