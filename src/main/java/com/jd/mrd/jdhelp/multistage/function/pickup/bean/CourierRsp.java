/*
 * Plain bean for one contact that can be assigned: account userNo and display name userName.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 可指派的接口人：账号和姓名
 */
public class CourierRsp {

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
