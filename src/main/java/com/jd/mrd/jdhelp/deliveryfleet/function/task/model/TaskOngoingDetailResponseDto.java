/*
 * Adds a list of TransWorkDetailDto as the data payload on MsgResponseInfo. The getter returns
 * null rather than an empty list when nothing was set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class TaskOngoingDetailResponseDto extends MsgResponseInfo implements Serializable {

    private List<TransWorkDetailDto> data;

    public List<TransWorkDetailDto> getData() {
        return data;
    }

    public void setData(List<TransWorkDetailDto> data) {
        this.data = data;
    }
}
