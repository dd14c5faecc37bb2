package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后拿到的用户权限列表
 */
public class UserDataResult {

    private List<UserPermissions> data = new ArrayList<UserPermissions>();

    public List<UserPermissions> getData() {
        return data;
    }

    public void setData(List<UserPermissions> data) {
        this.data = data;
    }
}
