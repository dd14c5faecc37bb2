/*
 * Wraps a list of GISBean samples in the single field L; the constructor and setter store the
 * given list reference directly.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import java.util.List;

public class GPSJsonRequestListBean {


    private List<GISBean> L;

    public GPSJsonRequestListBean(List<GISBean> locations) {
        this.L = locations;
    }

    public List<GISBean> getL() {
        return L;
    }

    public void setL(List<GISBean> locations) {
        this.L = locations;
    }
}
