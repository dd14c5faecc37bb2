/*
 * Response wrapper whose data field carries a list of TruckOwnerPersonalScore entries on top of
 * what LDJSFResponseJson holds; the list stays null until set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

import java.util.List;

public class LDPersonScoreResponseBean extends LDJSFResponseJson {
    private List<TruckOwnerPersonalScore> data;

    public List<TruckOwnerPersonalScore> getData() {
        return data;
    }

    public void setData(List<TruckOwnerPersonalScore> data) {
        this.data = data;
    }
}
