package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

/**
 * Response wrapper carrying its own success flag, false until set, beside a data payload that may
 * be null.
 */
public class SaveEntrustReturnBean extends ReservationBusinessBean {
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
