// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchHandler;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Answers "not found" through the listener. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        if (target == null) {
            return false;
        }
        SearchHandler.deliver(new Runnable() {
            @Override
            public void run() {
                target.onGetDrivingRouteResult(new DrivingRouteResult());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
