package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean;

/**
 * 用户权限：userType 为 "1"、"2"、"3" 分别对应不同的菜单权限
 */
public class UserPermissions {

    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
