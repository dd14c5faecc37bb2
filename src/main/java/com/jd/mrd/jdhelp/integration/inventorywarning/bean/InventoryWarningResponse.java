package com.jd.mrd.jdhelp.integration.inventorywarning.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

/**
 * Holds the raw result as a JSON string, which callers parse themselves.
 */
public class InventoryWarningResponse extends MsgResponseInfo {
    private String resultJson;
    public String getResultJson() {
        return this.resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }
}
