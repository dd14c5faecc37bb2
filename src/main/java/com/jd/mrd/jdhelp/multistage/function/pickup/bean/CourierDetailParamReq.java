/*
 * Request bean holding one account string, userNo.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 查询接口人详情入参：接口人账号
 */
public class CourierDetailParamReq {

    private String userNo;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
