/*
 * Holds the collected and spidered package counts together with a list of CollectedPackageInfo
 * entries, exposed through plain getters and setters.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.util.ArrayList;

public class ResultMeterageReferenceData {
    private int collectedPackageCount;
    private int spideredPackageCount;
    /**
     * Starts as an empty list, so reads see an empty list, not null, unless null is passed to the
     * setter. The getter returns this same list, and the setter swaps the reference without
     * copying, so changes by callers show up here.
     */
    private ArrayList<CollectedPackageInfo> notCollectedList=new ArrayList<>();

    public int getCollectedPackageCount() {
        return collectedPackageCount;
    }

    public void setCollectedPackageCount(int collectedPackageCount) {
        this.collectedPackageCount = collectedPackageCount;
    }

    public int getSpideredPackageCount() {
        return spideredPackageCount;
    }

    public void setSpideredPackageCount(int spideredPackageCount) {
        this.spideredPackageCount = spideredPackageCount;
    }

    public ArrayList<CollectedPackageInfo> getNotCollectedList() {
        return notCollectedList;
    }

    public void setNotCollectedList(ArrayList<CollectedPackageInfo> notCollectedList) {
        this.notCollectedList = notCollectedList;
    }
}
