// Stand-in for the Baidu Navi SDK 3.x (com.baidu.navisdk.adapter, not served): no navigation engine on this host.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/** Gives no guide view; back ends the guide by finishing its activity. */
public class BNRouteGuideManager {

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private Activity activity;
    private List<CustomizedLayerItem> customizedLayerItems;
    private boolean customizedLayerShown;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    /** No guide view: returns null. */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.activity = activity;
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        activity = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed(boolean isNeedLandscape) {
        if (activity != null) {
            activity.finish();
        }
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        customizedLayerItems = items;
    }

    public void showCustomizedLayer(boolean show) {
        customizedLayerShown = show;
    }

    public interface OnNavigationListener {
        void onNavigationFinished();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        private final double longitude;
        private final double latitude;
        private final BNRoutePlanNode.CoordinateType coordinateType;
        private final Drawable icon;
        private final int alignType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }
}
