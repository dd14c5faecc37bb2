/*
 * Adds retcode and msg to BusinessBean. msg is public and also has accessors, so it can be read or
 * set either way.
 */
package com.jd.mrd.menu.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 首页接口返回的公共部分：retcode 为 0 表示成功，否则 msg 为错误信息
 */
public class MenuBaseResponeBean extends BusinessBean {

    private int retcode;

    public String msg;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
