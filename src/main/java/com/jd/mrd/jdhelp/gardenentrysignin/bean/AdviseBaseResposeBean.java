package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 工单（意见反馈）接口的业务结果：success 表示受理成功，失败时 errorMsg 为原因
 */
public class AdviseBaseResposeBean extends BusinessBean {

    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
