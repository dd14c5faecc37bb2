/*
 * Adds to the inherited reservation result code and message a success flag, which reads false
 * until set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

/**
 * 删除委托函结果：success 表示删除成功
 */
public class DeleteReturnSupTrustBean extends ReservationBusinessBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
