/*
 * Request bean that extends ParamRequest with the contact's account and name; both are plain
 * strings with no checks.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 人工指派接口人入参：在通用参数（运单列表）上加接口人账号 userNo 和姓名 userName。
 */
public class AppointCourierReq extends ParamRequest {

    private String userNo;
    private String userName;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
