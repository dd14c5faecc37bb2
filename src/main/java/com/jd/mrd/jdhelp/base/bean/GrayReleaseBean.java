/*
 * Snapshot of the gray-release area, city, site and user, read from CommonBase when the object is
 * built. It has no setters, so later CommonBase changes are not reflected in an existing instance.
 */
package com.jd.mrd.jdhelp.base.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class GrayReleaseBean {
    private String area = CommonBase.getGrayReleaseArea();
    private String city = CommonBase.getGrayReleaseCity();
    private String site = CommonBase.getGrayReleaseSite();
    private String user = CommonBase.getGrayReleaseUser();

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getSite() {
        return site;
    }

    public String getUser() {
        return user;
    }
}
