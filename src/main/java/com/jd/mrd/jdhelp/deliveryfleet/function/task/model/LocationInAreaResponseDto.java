/*
 * Adds a LocationInAreaDto data payload to MsgResponseInfo, so an in-area response deserializes
 * into one typed object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class LocationInAreaResponseDto extends MsgResponseInfo implements Serializable {

    private LocationInAreaDto data;

    public LocationInAreaDto getData() {
        return data;
    }

    public void setData(LocationInAreaDto data) {
        this.data = data;
    }
}
