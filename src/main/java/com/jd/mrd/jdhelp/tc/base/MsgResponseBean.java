package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * SignInHttpCallBack accepts this payload only when code is 1 and success is true.
 */
public class MsgResponseBean extends BusinessBean{
   private int code;
   private String message;
   private boolean success;



    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public boolean isSuccess() {
        return success;
    }



    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
