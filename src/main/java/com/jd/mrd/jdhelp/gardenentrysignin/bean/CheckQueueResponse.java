/*
 * Response carrying a list of SignRecord entries; data starts as an empty list, so getData is
 * non-null until setData(null).
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.ArrayList;
import java.util.List;

public class CheckQueueResponse extends MsgResponseInfo {
    private List<SignRecord> data = new ArrayList<SignRecord>();

    public List<SignRecord> getData() {
        return data;
    }

    public void setData(List<SignRecord> data) {
        this.data = data;
    }
}
