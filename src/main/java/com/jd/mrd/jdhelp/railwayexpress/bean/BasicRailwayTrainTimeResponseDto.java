/*
 * Response carrying one train time record; data starts as an empty record, so getData is non-null
 * unless setData is given null.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

public class BasicRailwayTrainTimeResponseDto extends MsgResponseInfo {

    private BasicRailwayTrainTimeDto data = new BasicRailwayTrainTimeDto();

    public BasicRailwayTrainTimeDto getData() {
        return data;
    }

    public void setData(BasicRailwayTrainTimeDto data) {
        this.data = data;
    }



}
