package com.jd.mrd.jdhelp.reservationtcandstorehouse.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 预约接口业务结果的基类：code 为结果码（数字字符串，"1" 表示成功），message 为提示信息。
 */
public class ReservationBusinessBean extends BusinessBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
