package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import java.io.Serializable;

/**
 * 按手机号查询到的用户基本信息
 */
public class UserBasicInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
