package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托函查询结果的一页：data 为本页委托函。
 */
public class EntrustReturnData {

    private List<ReturnSupTrust> data = new ArrayList<ReturnSupTrust>();

    public List<ReturnSupTrust> getData() {
        return data;
    }

    public void setData(List<ReturnSupTrust> data) {
        this.data = data == null ? new ArrayList<ReturnSupTrust>() : data;
    }
}
