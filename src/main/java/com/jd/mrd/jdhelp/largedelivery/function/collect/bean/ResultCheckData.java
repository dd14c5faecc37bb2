/*
 * Plain holder for two counts, collectedPackageCount and spideredPackageCount, with getters and
 * setters; ResultCheckDataBuninessBean carries one as its data.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

public class ResultCheckData {
    /**
     * Both counts default to 0 when never set.
     */
    private int collectedPackageCount;
    private int spideredPackageCount;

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
}
