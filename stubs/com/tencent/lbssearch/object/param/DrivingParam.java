// Stand-in for the old Tencent WebService search SDK (com.tencent.lbssearch, not served): no search service, every request fails.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class DrivingParam extends RoutePlanningParam {

    Location from;
    Location to;
    DrivingPolicy policy;
    final List<Location> wayPoints = new ArrayList<Location>();

    public DrivingParam from(Location from) {
        this.from = from;
        return this;
    }

    public DrivingParam to(Location to) {
        this.to = to;
        return this;
    }

    public DrivingParam policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    public DrivingParam addWayPoints(Iterable<Location> points) {
        for (Location p : points) {
            wayPoints.add(p);
        }
        return this;
    }
}
