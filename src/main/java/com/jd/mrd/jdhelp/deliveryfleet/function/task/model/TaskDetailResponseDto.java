/*
 * Adds a single TransWorkDetailDto data payload to MsgResponseInfo, so a detail response
 * deserializes into one typed object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class TaskDetailResponseDto extends MsgResponseInfo implements Serializable {

    private  TransWorkDetailDto data;

    public TransWorkDetailDto getData() {
        return data;
    }

    public void setData(TransWorkDetailDto data) {
        this.data = data;
    }
}
