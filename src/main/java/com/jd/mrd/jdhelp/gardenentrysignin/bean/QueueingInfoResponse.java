/*
 * Response carrying a list of SmcWsResult; the list starts empty, so iterating getData needs no
 * null check until setData(null).
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.ArrayList;
import java.util.List;

public class QueueingInfoResponse extends MsgResponseInfo{
    private List<SmcWsResult> data = new ArrayList<SmcWsResult>();

    public List<SmcWsResult> getData() {
        return data;
    }

    public void setData(List<SmcWsResult> data) {
        this.data = data;
    }
}
