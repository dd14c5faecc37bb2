/*
 * Response with a Boolean result that defaults to false, so an unset result reads as false.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

public class SmcWsBooleanResponse extends MsgResponseInfo {
    private Boolean data =false;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
