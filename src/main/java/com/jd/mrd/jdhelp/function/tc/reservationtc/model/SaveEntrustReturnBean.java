/*
 * Wraps a ReturnSupTrust as the data payload of a BusinessBean. It declares its own success flag
 * here, which reads false until setSuccess(true) is called.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class SaveEntrustReturnBean extends BusinessBean {
    private ReturnSupTrust data;
    private boolean success;

    public ReturnSupTrust getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ReturnSupTrust data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
