/*
 * Adds a TransWorkItemDetailDto data payload to MsgResponseInfo, so a work item query response
 * deserializes into one typed object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class QueryTransworkItemResponseDto extends MsgResponseInfo implements Serializable {

    private TransWorkItemDetailDto data;

    public TransWorkItemDetailDto getData() {
        return data;
    }

    public void setData(TransWorkItemDetailDto data) {
        this.data = data;
    }
}
