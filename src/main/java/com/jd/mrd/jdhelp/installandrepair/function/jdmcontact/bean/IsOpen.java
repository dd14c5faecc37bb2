/*
 * Switch setting with a single string flag. The existing comment treats "1" as on; other values,
 * including null, are left to the caller to interpret.
 */
package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean;

import java.io.Serializable;

/**
 * 开关配置：sign 为 "1" 表示开启
 */
public class IsOpen implements Serializable {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
