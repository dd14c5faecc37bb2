/*
 * Holds one month's score and two ranks as primitives.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import java.io.Serializable;

/**
 * 车老板某月的积分与排名
 */
public class TruckOwnerPersonalScore implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Not range-checked; any int is accepted.
     */
    private int month;

    /**
     * Reads 0.0 when unset.
     */
    private double score;

    /**
     * Primitive, so an unset rank reads 0 rather than null and looks the same as an explicit 0.
     */
    private int areaRank;

    /**
     * Same 0 default as areaRank.
     */
    private int distributeRank;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getAreaRank() {
        return areaRank;
    }

    public void setAreaRank(int areaRank) {
        this.areaRank = areaRank;
    }

    public int getDistributeRank() {
        return distributeRank;
    }

    public void setDistributeRank(int distributeRank) {
        this.distributeRank = distributeRank;
    }
}
