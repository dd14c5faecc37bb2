/*
 * Adds a SimpleNodeAreaDto data payload to MsgResponseInfo, so a node area response deserializes
 * into one typed object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class SimpleNodeAreaResponseDto extends MsgResponseInfo implements Serializable {

    private SimpleNodeAreaDto data;

    public SimpleNodeAreaDto getData() {
        return data;
    }

    public void setData(SimpleNodeAreaDto data) {
        this.data = data;
    }
}
