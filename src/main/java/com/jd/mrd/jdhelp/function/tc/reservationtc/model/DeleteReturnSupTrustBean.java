package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

/**
 * 删除委托函的结果：success 为是否删除成功。
 */
public class DeleteReturnSupTrustBean extends BusinessBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
