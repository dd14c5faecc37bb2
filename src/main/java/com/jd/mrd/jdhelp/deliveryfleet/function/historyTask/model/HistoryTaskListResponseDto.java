package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

/**
 * Reply body for the driver history list call, adding one page of tasks as its data payload to
 * what the base response type carries.
 */
public class HistoryTaskListResponseDto extends MsgResponseInfo implements Serializable {
    private HistoryTaskPageDto data;

    public HistoryTaskPageDto getData() {
        return data;
    }

    public void setData(HistoryTaskPageDto data) {
        this.data = data;
    }
}
