/*
 * Weighing reply whose data holds ResultMeterageReferenceData alongside the inherited result flag
 * and message.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

/**
 *  与设备端称重的参考值
 */
public class PackageMeterageReferenceInfo extends WeightingBaseResponse{
    private ResultMeterageReferenceData data;

    public ResultMeterageReferenceData getData() {
        return data;
    }

    public void setData(ResultMeterageReferenceData data) {
        this.data = data;
    }
}
