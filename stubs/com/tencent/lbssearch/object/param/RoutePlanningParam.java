// Stand-in for the old Tencent WebService search SDK (com.tencent.lbssearch, not served): no search service, every request fails.
package com.tencent.lbssearch.object.param;

/** Base of route requests. */
public abstract class RoutePlanningParam {

    public enum DrivingPolicy {
        LEAST_DISTANCE
    }
}
