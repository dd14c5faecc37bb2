/*
 * Adds a list of WorkItemDetailDto as the data payload on MsgResponseInfo. The getter returns null
 * rather than an empty list when nothing was set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class WorkItemDetailByItemDetailResponseDto extends MsgResponseInfo implements Serializable {

    private List<WorkItemDetailDto> data;

    public List<WorkItemDetailDto> getData() {
        return data;
    }

    public void setData(List<WorkItemDetailDto> data) {
        this.data = data;
    }
}
